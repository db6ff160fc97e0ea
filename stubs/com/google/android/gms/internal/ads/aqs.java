// Stand-in for part of the Google Mobile Ads SDK, which no registry serves: the interstitial behind com.google.android.gms.ads.g. No ad server can be had here, so
// no ad is ever filled: it is never loaded and showing does nothing.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.Set;

import unnamed.AdAppEventListener;
import unnamed.RenderedAdListener;

public final class aqs {
    private final Context context;
    private String adUnitId;

    public aqs(Context context) {
        this.context = context;
    }

    public final void a(com.google.android.gms.ads.a listener) {
    }

    public final void a(anu listener) {
    }

    public final void a(AdAppEventListener listener) {
    }

    public final void a(RenderedAdListener listener) {
    }

    /**
     * Loads an ad for the request's test devices: none comes.
     */
    public final void a(Set<String> testDevices) {
        Log.d("Ads", "interstitial requested for " + context.getPackageName() + ", unit " + adUnitId + ": no fill");
    }

    public final void a(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public final void a(boolean enabled) {
    }

    public final boolean a() {
        return false;
    }

    public final void b(boolean immersive) {
    }

    public final Bundle b() {
        return new Bundle();
    }

    public final void c() {
    }
}
