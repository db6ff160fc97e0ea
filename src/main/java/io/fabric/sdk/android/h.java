/*
 * Sorts instances by declared dependencies: the optional class annotation read into j lists types
 * an instance depends on, and a(h) puts a dependent after what it depends on, then annotated
 * instances after plain ones. a(Context, c, f, IdManager) stores the controller, callback and id
 * manager and builds g from the given context, b() and t(), so it must run before p(), r(), s() or
 * q() return anything set.
 */
package io.fabric.sdk.android;

import android.content.Context;

import java.io.File;
import java.util.Collection;

import unnamed.IdManager;

public abstract class h<Result> implements Comparable {
    Context g;
    c e_3;
    f<Result> h;
    IdManager i;
    g<Result> f;
    final io.fabric.sdk.android.services.concurrency.d j;

    protected abstract Result e();

    public abstract String a();

    public abstract String b();

    public h() {
        // f is built with this instance, and j is read once here; j stays null when the subclass
        // carries no such annotation.
        this.f = new g<>(this);
        this.j = getClass().getAnnotation(io.fabric.sdk.android.services.concurrency.d.class);
    }

    @Override
    public int compareTo(Object obj) {
        return a((h) obj);
    }

    void a(Context context, c controller, f<Result> callback, IdManager idManager) {
        this.e_3 = controller;
        this.g = new d(context, b(), t());
        this.h = callback;
        this.i = idManager;
    }

    final void p() {
        // Hands the controller's e() value and a one-element Void array to f, so a(Context, c, f,
        // IdManager) must have set e_3 first.
        this.f.a(this.e_3.e(), new Void[]{null});
    }

    protected boolean a_() {
        return true;
    }

    protected void a(Result result) {
    }

    protected void b(Result result) {
    }

    protected IdManager q() {
        return this.i;
    }

    public Context r() {
        return this.g;
    }

    public c s() {
        return this.e_3;
    }

    public String t() {
        // For example, b() returning "x" gives ".Fabric/x" where the separator is a slash.
        return ".Fabric" + File.separator + b();
    }

    // Orders by declared dependencies first, then by whether an annotation is present
    public int a(h other) {
        if (b(other)) {
            return 1;
        }
        if (other.b(this)) {
            return -1;
        }
        // Reached only when neither depends on the other: an annotated instance sorts after a
        // plain one (1), the reverse gives -1, and two annotated or two plain instances tie at 0.
        if (u() && !other.u()) {
            return 1;
        }
        if (u() || !other.u()) {
            return 0;
        }
        return -1;
    }

    /**
     * True when this instance's annotation lists a type that other is an instance of, such as a
     * supertype of other's class; always false without an annotation.
     */
    boolean b(h other) {
        if (u()) {
            for (Class<?> type : this.j.a()) {
                if (type.isAssignableFrom(other.getClass())) {
                    return true;
                }
            }
        }
        return false;
    }

    boolean u() {
        return this.j != null;
    }

    protected Collection<io.fabric.sdk.android.services.concurrency.l> v() {
        return this.f.c();
    }
}
