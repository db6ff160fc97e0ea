// Stand-in for part of the Fabric SDK, which no registry serves: the callback of a kit's start.
package io.fabric.sdk.android;

public interface f<Result> {
}
