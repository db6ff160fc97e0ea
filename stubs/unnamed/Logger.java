// Stand-in for part of Firebase analytics, which no registry serves: the measurement log, written to android.util.Log.
package unnamed;

import android.util.Log;

public class Logger {
    private final String tag;

    public interface Level {
        void log(String message);
    }

    public Logger(String tag) {
        this.tag = tag;
    }

    public Level error() {
        return message -> Log.e(tag, message);
    }

    public Level verbose() {
        return message -> Log.v(tag, message);
    }
}
