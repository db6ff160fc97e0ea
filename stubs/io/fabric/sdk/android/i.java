// Stand-in for part of the Fabric SDK, which no registry serves: a kit made of other kits.
package io.fabric.sdk.android;

import java.util.Collection;

public interface i {
    Collection<? extends h> c();
}
