// Stand-in for part of Firebase analytics, which no registry serves: the answer of an upload.
package unnamed;

import java.util.List;
import java.util.Map;

interface ResponseCallback {
    void onResponse(String url, int status, Throwable error, byte[] body, Map<String, List<String>> headers);
}
