// Stand-in for part of the Fabric SDK, which no registry serves: the context a kit runs in.
package io.fabric.sdk.android;

import android.content.Context;
import android.content.ContextWrapper;

class d extends ContextWrapper {
    private final String componentName;
    private final String componentPath;

    d(Context base, String componentName, String componentPath) {
        super(base);
        this.componentName = componentName;
        this.componentPath = componentPath;
    }
}
