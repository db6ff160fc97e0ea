// Stand-in for part of the Google Mobile Ads SDK, which no registry serves: the ad click listener.
package com.google.android.gms.internal.ads;

public interface anu {
}
