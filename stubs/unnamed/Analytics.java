// Stand-in for part of Firebase analytics, which no registry serves: the analytics client; each event goes to the log.
package unnamed;

import android.os.Bundle;
import android.util.Log;

public interface Analytics {
    default void logEvent(String name, Bundle params) {
        Log.i("Analytics", name + " " + params);
    }
}
