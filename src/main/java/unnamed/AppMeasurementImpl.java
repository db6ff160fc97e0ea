/*
 * Lazily creates one process-wide Analytics wrapping the AppMeasurement from MeasurementService,
 * using double-checked locking on the class. When app.d() is true, creation subscribes to
 * com.google.firebase.a events so later flag values reach measurement.a, and records the data
 * collection default in the init bundle; only the first successful call's arguments shape the
 * instance.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.RequiresPermission;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.AppMeasurement;
import com.google.firebase.FirebaseApp;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AppMeasurementImpl implements Analytics {
    /**
     * Volatile so a thread that skips the lock still sees a fully built instance.
     */
    private static volatile Analytics instance;
    private final AppMeasurement measurement;
    final Map<String, Object> cache;

    private AppMeasurementImpl(AppMeasurement measurement) {
        Preconditions.checkNotNull(measurement);
        this.measurement = measurement;
        this.cache = new ConcurrentHashMap<>();
    }

    @RequiresPermission(allOf = {
        Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.WAKE_LOCK
    })
    public static Analytics getInstance(FirebaseApp app, Context context, EventRegistry registry) {
        Preconditions.checkNotNull(app);
        Preconditions.checkNotNull(context);
        Preconditions.checkNotNull(registry);
        Preconditions.checkNotNull(context.getApplicationContext());
        if (instance == null) {
            synchronized (AppMeasurementImpl.class) {
                if (instance == null) {
                    // Stays empty unless app.d() is true, so the init config then gets no data
                    // collection default.
                    Bundle bundle = new Bundle(1);
                    if (app.d()) {
                        // Forward later changes of the data collection default to the measurement instance
                        registry.register(com.google.firebase.a.class, Runnable::run, event -> {
                            boolean enabled = ((com.google.firebase.a) event.getPayload()).a;
                            // Holding the class lock makes a handler fired from another thread
                            // wait until creation has assigned instance.
                            synchronized (AppMeasurementImpl.class) {
                                ((AppMeasurementImpl) instance).measurement.a(enabled);
                            }
                        });
                        bundle.putBoolean("dataCollectionDefaultEnabled", app.isDataCollectionDefaultEnabled());
                    }
                    instance = new AppMeasurementImpl(MeasurementService.getInstance(context, InitConfig.fromBundle(bundle)).getMeasurement());
                }
            }
        }
        return instance;
    }
}
