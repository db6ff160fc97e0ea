// Stand-in for part of Google Play services: the clock.
package com.google.android.gms.common.util;

public interface e {
    long b();
}
