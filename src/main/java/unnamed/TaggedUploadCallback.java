package unnamed;

import java.util.List;
import java.util.Map;

/**
 * Response callback bound to one tag: it passes status, error and body with that tag to the
 * manager's handleUploadResponse and drops the url and headers.
 */
final class TaggedUploadCallback implements ResponseCallback {
    private final AppManager app;
    private final String tag;

    TaggedUploadCallback(AppManager app, String tag) {
        this.app = app;
        this.tag = tag;
    }

    @Override
    public final void onResponse(String url, int status, Throwable error, byte[] body, Map<String, List<String>> headers) {
        this.app.handleUploadResponse(status, error, body, this.tag);
    }
}
