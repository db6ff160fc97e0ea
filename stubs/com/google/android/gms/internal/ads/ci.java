// Stand-in for part of the Google Mobile Ads SDK, which no registry serves: its marker annotation.
package com.google.android.gms.internal.ads;

public @interface ci {
}
