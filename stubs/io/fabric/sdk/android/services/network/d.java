// Stand-in for part of the Fabric SDK, which no registry serves: the HTTP request factory.
package io.fabric.sdk.android.services.network;

public class d {
}
