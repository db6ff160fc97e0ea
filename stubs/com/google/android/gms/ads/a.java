// Stand-in for part of the Google Mobile Ads SDK, which no registry serves: the ad listener.
package com.google.android.gms.ads;

public abstract class a {
}
