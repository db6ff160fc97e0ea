// Stand-in for part of the Fabric SDK, which no registry serves: the context a kit runs in.
package io.fabric.sdk.android;

import android.content.Context;
import android.content.ContextWrapper;

class d extends ContextWrapper {
    d(Context base, String componentName, String componentPath) {
        super(base);
    }
}
