/*
 * An ApiRequest whose constructor passes c.PUT along with the caller's four arguments.
 */
package unnamed;

public class PutRequest extends ApiRequest {

    public PutRequest(io.fabric.sdk.android.h kit, String method, String url,
            io.fabric.sdk.android.services.network.d requestFactory) {
        super(kit, method, url, requestFactory, io.fabric.sdk.android.services.network.c.PUT);
    }
}
