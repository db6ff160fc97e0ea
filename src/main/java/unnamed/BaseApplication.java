package unnamed;

import android.app.Application;

import com.crashlytics.android.a;
import com.google.android.gms.ads.c;
import com.google.android.gms.ads.h;
import com.google.firebase.FirebaseApp;

import java.util.concurrent.Executor;

/**
 * Starts the ad SDK, crash reporting and analytics for the whole app.
 */
public abstract class BaseApplication extends Application {
    /**
     * Where ContentSelectionLogger sends its events.
     */
    public static Analytics analytics;

    public abstract c buildAdRequest();

    /**
     * Names the app's share folder.
     */
    public abstract String getAppName();

    @Override
    public void onCreate() {
        super.onCreate();
        h.a(this, getPackageName());
        io.fabric.sdk.android.c.a(this, new a());
        // The app sets no data-collection default, so no change of it is ever published.
        analytics = AppMeasurementImpl.getInstance(FirebaseApp.initializeApp(this), this,
                new EventRegistry() {
                    @Override
                    public <T> void register(Class<T> type, Executor executor, EventHandler<? super T> handler) {
                    }
                });
    }
}
