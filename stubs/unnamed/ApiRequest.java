// Stand-in for part of the Fabric SDK, which no registry serves: a request to the Fabric API.
package unnamed;

import io.fabric.sdk.android.h;
import io.fabric.sdk.android.services.network.c;
import io.fabric.sdk.android.services.network.d;

public abstract class ApiRequest {
    public ApiRequest(h kit, String overriddenHost, String url, d requestFactory, c method) {
    }
}
