// Stand-in for part of the Google Mobile Ads SDK, which no registry serves: the ad request and its builder.
package com.google.android.gms.ads;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public final class c {
    private final Set<String> testDevices;

    private c(Set<String> testDevices) {
        this.testDevices = Collections.unmodifiableSet(testDevices);
    }

    /**
     * The ids of the devices that get test ads.
     */
    final Set<String> a() {
        return this.testDevices;
    }

    public static final class a {
        private final Set<String> testDevices = new LinkedHashSet<>();

        public a b(String testDevice) {
            this.testDevices.add(testDevice);
            return this;
        }

        public c a() {
            return new c(new LinkedHashSet<>(this.testDevices));
        }
    }
}
