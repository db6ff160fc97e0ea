// Stand-in for part of Firebase analytics, which no registry serves: the measurement client.
package com.google.android.gms.measurement;

public class AppMeasurement {
    private boolean enabled = true;

    /**
     * Turns collection on or off.
     */
    public void a(boolean enabled) {
        this.enabled = enabled;
    }
}
