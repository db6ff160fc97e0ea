// Stand-in for a Crashlytics kit, which no registry serves: its start only logs it.
package unnamed;

import android.util.Log;

import io.fabric.sdk.android.h;

public class BetaKit extends h<Void> {

    @Override
    protected Void e() {
        Log.d("Fabric", b() + " " + a() + " started");
        return null;
    }

    @Override
    public String a() {
        return "stand-in";
    }

    @Override
    public String b() {
        return "com.crashlytics.sdk.android:beta";
    }
}
