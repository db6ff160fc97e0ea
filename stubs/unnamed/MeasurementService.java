// Stand-in for part of Firebase analytics, which no registry serves: the measurement service.
package unnamed;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.measurement.AppMeasurement;

public class MeasurementService {
    private static MeasurementService instance;
    private final AppMeasurement measurement = new AppMeasurement();
    private final Logger log = new Logger("Measurement");

    /**
     * The context is ignored in this stub, unlike Firebase, which builds the service from it.
     */
    public static synchronized MeasurementService getInstance(Context context, InitConfig config) {
        if (instance == null) {
            instance = new MeasurementService();
            if (config.dataCollectionEnabled != null) {
                instance.measurement.a(config.dataCollectionEnabled);
            }
        }
        return instance;
    }

    public AppMeasurement getMeasurement() {
        return measurement;
    }

    public void checkOnWorkerThread() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }

    public Logger getLog() {
        return log;
    }
}
