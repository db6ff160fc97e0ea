// Stand-in for part of the Fabric SDK, which no registry serves: the HTTP methods.
package io.fabric.sdk.android.services.network;

public enum c {
    GET, POST, PUT, DELETE
}
