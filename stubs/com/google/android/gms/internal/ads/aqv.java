// Stand-in for part of the Google Mobile Ads SDK, which no registry serves: the start settings.
package com.google.android.gms.internal.ads;

public final class aqv {
}
