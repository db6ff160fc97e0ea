// Stand-in for part of the Fabric SDK, which no registry serves: its entry point, which starts each kit, and the kits inside kit groups.
package io.fabric.sdk.android;

import android.content.Context;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executor;

import unnamed.IdManager;

public class c {

    public static c a(Context context, h... kits) {
        c fabric = new c();
        List<h> all = new ArrayList<>(Arrays.asList(kits));
        for (h kit : kits) {
            if (kit instanceof i) {
                all.addAll(((i) kit).c());
            }
        }
        IdManager idManager = new IdManager();
        for (h kit : all) {
            kit.a(context.getApplicationContext(), fabric, null, idManager);
            kit.p();
        }
        return fabric;
    }

    /**
     * The executor the kits start on.
     */
    public Executor e() {
        return AsyncTask.THREAD_POOL_EXECUTOR;
    }
}
