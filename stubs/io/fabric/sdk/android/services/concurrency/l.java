// Stand-in for part of the Fabric SDK, which no registry serves: a task another waits for.
package io.fabric.sdk.android.services.concurrency;

public interface l {
}
