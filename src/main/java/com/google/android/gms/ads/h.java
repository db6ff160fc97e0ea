/*
 * Static entry points that forward a context, an app id and an optional configuration to the
 * shared instance returned by aqt.a().
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.support.annotation.RequiresPermission;

import com.google.android.gms.internal.ads.aqt;
import com.google.android.gms.internal.ads.aqv;

public class h {
    public static final class a {
        private aqv a;

        final aqv a() {
            return this.a;
        }

    }

    @Deprecated
    @RequiresPermission("android.permission.INTERNET")
    public static void a(Context context, String appId, a config) {
        // A null config is passed on as null instead of being unwrapped.
        aqt.a().a(context, appId, config == null ? null : config.a());
    }

    @RequiresPermission("android.permission.INTERNET")
    public static void a(Context context, String appId) {
        // Same as the three-argument form with no config.
        a(context, appId, null);
    }
}
