// Stand-in for part of the Google Mobile Ads SDK, which no registry serves: the video callbacks handed to a controller.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.j;

public final class arj {
    public arj(j.a callbacks) {
    }
}
