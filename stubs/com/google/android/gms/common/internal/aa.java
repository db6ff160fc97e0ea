// Stand-in for part of Google Play services: the null checks, handed on to the served Preconditions.
package com.google.android.gms.common.internal;

public final class aa {
    public static <T> T a(T reference) {
        return Preconditions.checkNotNull(reference);
    }

    public static <T> T a(T reference, Object message) {
        return Preconditions.checkNotNull(reference, message);
    }
}
