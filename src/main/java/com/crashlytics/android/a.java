/*
 * Aggregate kit that bundles three sub-kits, created in the no-argument constructor, and exposes
 * them through c() as a fixed, unmodifiable collection. Its other overrides return constant
 * strings and a null background result.
 */
package com.crashlytics.android;

import io.fabric.sdk.android.h;
import io.fabric.sdk.android.i;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;

import unnamed.AnswersKit;
import unnamed.BetaKit;
import unnamed.CoreKit;

public class a extends h implements i {
    public final Collection<? extends h> d;
    public final CoreKit a;
    public final BetaKit b;
    public final AnswersKit c;

    public a() {
        this(new CoreKit(), new BetaKit(), new AnswersKit());
    }

    /**
     * Package-private constructor that takes the three kits directly; the public one passes fresh
     * instances.
     */
    a(CoreKit core, BetaKit beta, AnswersKit answers) {
        this.a = core;
        this.b = beta;
        this.c = answers;
        // Wrapped unmodifiable so callers cannot add or remove kits; the order is core, beta,
        // answers.
        this.d = Collections.unmodifiableCollection(Arrays.asList(new h[]{core, beta, answers}));
    }

    @Override
    protected Object e() {
        // Delegates to d(), which always returns null.
        return d();
    }

    @Override
    public Collection<? extends h> c() {
        return this.d;
    }

    @Override
    public String a() {
        return "2.9.5.27";
    }

    @Override
    public String b() {
        return "com.crashlytics.sdk.android:crashlytics";
    }

    protected Void d() {
        return null;
    }
}
