// Stand-in for the Crashlytics kits, which no registry serves: a kit whose start only logs it.
package unnamed;

import android.util.Log;

import io.fabric.sdk.android.h;

public abstract class LoggingKit extends h<Void> {

    @Override
    protected Void e() {
        Log.d("Fabric", b() + " " + a() + " started");
        return null;
    }

    @Override
    public String a() {
        return "stand-in";
    }
}
