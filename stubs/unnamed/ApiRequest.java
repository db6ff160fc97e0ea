// Stand-in for part of the Fabric SDK, which no registry serves: a request to the Fabric API.
package unnamed;

import io.fabric.sdk.android.h;
import io.fabric.sdk.android.services.network.c;
import io.fabric.sdk.android.services.network.d;

public abstract class ApiRequest {
    protected final h kit;
    protected final String overriddenHost;
    protected final String url;
    protected final d requestFactory;
    protected final c method;

    public ApiRequest(h kit, String overriddenHost, String url, d requestFactory, c method) {
        this.kit = kit;
        this.overriddenHost = overriddenHost;
        this.url = url;
        this.requestFactory = requestFactory;
        this.method = method;
    }
}
