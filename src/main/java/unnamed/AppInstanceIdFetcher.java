/*
 * Callable that finds the app instance id for one package request. When the config enables that
 * package, it resolves app info through the manager; otherwise it reads stored info. Null info is
 * logged as an error and returns null.
 */
package unnamed;

import java.util.concurrent.Callable;

final class AppInstanceIdFetcher implements Callable {
    private final AppManager app;
    private final PackageRequest request;

    AppInstanceIdFetcher(AppManager app, PackageRequest request) {
        this.app = app;
        this.request = request;
    }

    @Override
    public final Object call() {
        AppInfo appInfo;
        if(this.app.getConfig().isEnabledFor(this.request.packageName)) {
            appInfo = this.app.resolveAppInfo(this.request);
        } else {
            appInfo = this.app.getStore().getAppInfo(this.request.packageName);
        }

        if(appInfo == null) {
            this.app.getLog().error().log("App info was null when attempting to get app instance id");
            return null;
        } else {
            return appInfo.getAppInstanceId();
        }
    }
}
