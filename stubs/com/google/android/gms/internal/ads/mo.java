// Stand-in for part of the Google Mobile Ads SDK, which no registry serves: its log.
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class mo {
    public static void b(String message, Throwable error) {
        Log.w("Ads", message, error);
    }
}
