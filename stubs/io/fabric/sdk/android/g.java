// Stand-in for part of the Fabric SDK, which no registry serves: a kit's start, run on the SDK's executor.
package io.fabric.sdk.android;

import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.Executor;

import io.fabric.sdk.android.services.concurrency.l;

class g<Result> {
    private final h<Result> kit;

    g(h<Result> kit) {
        this.kit = kit;
    }

    /**
     * Runs the kit's own start, e(), when its a_() allows it, and hands the result to a(Result).
     */
    void a(Executor executor, Void... params) {
        executor.execute(() -> {
            if (kit.a_()) {
                kit.a(kit.e());
            }
        });
    }

    /**
     * The tasks this start waits for: none here.
     */
    Collection<l> c() {
        return new ArrayList<>();
    }
}
