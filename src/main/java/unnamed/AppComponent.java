/*
 * Component base that keeps the manager it was built with, hands that manager's client factory to
 * the parent, and passes through the manager's store, helper and scheduler.
 */
package unnamed;

class AppComponent extends BaseComponent implements Lifecycle {
    protected final AppManager app;

    AppComponent(AppManager app) {
        super(app.getClientFactory());
        com.google.android.gms.common.internal.Preconditions.checkNotNull(app);
        this.app = app;
    }

    public EventStore getStore() {
        return this.app.getStore();
    }

    public EventHelper getHelper() {
        return this.app.getHelper();
    }

    public Scheduler getScheduler() {
        return this.app.getScheduler();
    }
}
