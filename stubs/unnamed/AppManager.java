// Stand-in for part of Firebase analytics, which no registry serves: the manager of the measurement components.
package unnamed;

import java.util.List;
import java.util.Map;

interface AppManager {
    MeasurementClientFactory getClientFactory();

    EventStore getStore();

    EventHelper getHelper();

    Scheduler getScheduler();

    Config getConfig();

    AppInfo resolveAppInfo(PackageRequest request);

    Logger getLog();

    void handleResponse(String url, int status, Throwable error, byte[] body, Map<String, List<String>> headers);

    void handleUploadResponse(int status, Throwable error, byte[] body, String tag);

    void registerComponent(InitializableComponent component);

    void onComponentInitialized();

    void processTask(Task task);

    void start();

    void uploadData();
}
