// Stand-in for part of the Google Mobile Ads SDK, which no registry serves: the SDK start.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.util.Log;

public final class aqt {
    private static final aqt instance = new aqt();

    public static aqt a() {
        return instance;
    }

    public final void a(Context context, String appId, aqv config) {
        Log.d("Ads", "started for " + appId);
    }
}
