/*
 * Holds a controller and a callbacks object under one lock and keeps them paired. Whichever of the
 * two is set second triggers registering the callbacks with the controller, so callers may set
 * them in either order.
 */
package com.google.android.gms.ads;

import android.os.RemoteException;
import android.support.annotation.Nullable;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.ads.aqf;
import com.google.android.gms.internal.ads.arj;
import com.google.android.gms.internal.ads.ci;
import com.google.android.gms.internal.ads.mo;

import javax.annotation.concurrent.GuardedBy;

@ci
public final class j {
    /**
     * Lock object guarding both nullable fields below.
     */
    private final Object a = new Object();
    @Nullable
    @GuardedBy("mLock")
    private a c;
    @Nullable
    @GuardedBy("mLock")
    private aqf b;

    public final aqf a() {
        synchronized (this.a) {
            aqf controller = this.b;
            return controller;
        }
    }

    public final void a(a callbacks) {
        Preconditions.checkNotNull(callbacks, "VideoLifecycleCallbacks may not be null.");
        synchronized (this.a) {
            this.c = callbacks;
            if (this.b == null) {
                // With no controller yet, the callbacks are only stored, and a later a(aqf) call
                // forwards them.
                return;
            }
            try {
                this.b.a(new arj(callbacks));
            } catch (RemoteException e) {
                // A RemoteException from the controller is logged and swallowed, and the callbacks
                // stay stored.
                mo.b("Unable to call setVideoLifecycleCallbacks on video controller.", e);
            }
        }
    }

    public final void a(aqf controller) {
        synchronized (this.a) {
            this.b = controller;
            if (this.c != null) {
                // Re-enters a(a) while already holding the lock, which Java allows because
                // monitors are reentrant.
                a(this.c);
            }
            return;
        }
    }

    /**
     * Callback base class whose methods are all empty, so subclasses override only the ones they
     * need.
     */
    public static class a {
        public void a() {
        }

        public void a(boolean muted) {
        }

        public void b() {
        }

        public void c() {
        }

        public void d() {
        }

    }
}
