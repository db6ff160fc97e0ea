/*
 * Response callback that passes each response's url, status, error, body and headers, unchanged
 * and in order, to the manager's handleResponse.
 */
package unnamed;

import java.util.List;
import java.util.Map;

final class ForwardingUploadCallback implements ResponseCallback {
    private final AppManager app;

    ForwardingUploadCallback(AppManager app) {
        this.app = app;
    }

    @Override
    public final void onResponse(String url, int status, Throwable error, byte[] body, Map<String, List<String>> headers) {
        this.app.handleResponse(url, status, error, body, headers);
    }
}
