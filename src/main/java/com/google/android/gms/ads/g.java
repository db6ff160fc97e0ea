/*
 * Thin public wrapper whose every method forwards to one aqs instance built from the context, with
 * no state of its own. The only branching step is listener routing, where a listener that is also
 * an anu is registered under both types.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.RequiresPermission;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.ads.anu;
import com.google.android.gms.internal.ads.aqs;

import unnamed.AdAppEventListener;
import unnamed.RenderedAdListener;

public final class g {
    private final aqs a;

    public g(Context context) {
        this.a = new aqs(context);
        Preconditions.checkNotNull(context, "Context cannot be null");
    }

    public final void a(a listener) {
        this.a.a(listener);
        // A listener that also implements anu is passed a second time as that type. A null
        // listener clears that registration too, while any other listener leaves it untouched.
        if (listener instanceof anu) {
            this.a.a((anu) listener);
        } else if (listener == null) {
            this.a.a((anu) null);
        }
    }

    @RequiresPermission("android.permission.INTERNET")
    public final void a(c request) {
        this.a.a(request.a());
    }

    public final void a(AdAppEventListener listener) {
        this.a.a(listener);
    }

    public final void a(RenderedAdListener listener) {
        this.a.a(listener);
    }

    public final void a(String adUnitId) {
        this.a.a(adUnitId);
    }

    public final void a(boolean enabled) {
        this.a.a(enabled);
    }

    public final boolean a() {
        return this.a.a();
    }

    public final void b() {
        this.a.c();
    }

    public final void b(boolean enabled) {
        this.a.b(enabled);
    }

    public final Bundle c() {
        return this.a.b();
    }
}
