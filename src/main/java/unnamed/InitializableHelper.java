/*
 * Base for helpers that register with the factory when built and have two one-shot entry points.
 * tryInitialize marks the helper initialized, after notifying the factory, only when doInitialize
 * returns false. On true the helper stays uninitialized and can be tried again. initialize runs
 * onInitialize, which does nothing by default, then notifies and marks. Both throw if already
 * initialized.
 */
package unnamed;

abstract class InitializableHelper extends BaseHelper {
    private boolean initialized;

    InitializableHelper(MeasurementClientFactory clientFactory) {
        super(clientFactory);
        factory.registerHelper(this);
    }

    final boolean isInitialized() {
        return this.initialized;
    }

    protected final void checkInitialized() {
        if(!this.isInitialized()) {
            throw new IllegalStateException("Not initialized");
        }
    }

    public final void tryInitialize() {
        if(this.initialized) {
            throw new IllegalStateException("Can\'t initialize twice");
        } else {
            if(!this.doInitialize()) {
                this.factory.onHelperInitialized();
                this.initialized = true;
            }

        }
    }

    public final void initialize() {
        if(this.initialized) {
            throw new IllegalStateException("Can\'t initialize twice");
        } else {
            this.onInitialize();
            this.factory.onHelperInitialized();
            this.initialized = true;
        }
    }

    protected abstract boolean doInitialize();

    protected void onInitialize() {
    }
}
