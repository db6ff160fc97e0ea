/*
 * Base for components that register with the manager when built and may be initialized once.
 * initialize runs the subclass hook, notifies the manager, and only then sets the flag.
 * checkInitialized throws until that flag is set, and a second initialize throws.
 */
package unnamed;

abstract class InitializableComponent extends AppComponent {
    private boolean initialized;


    InitializableComponent(AppManager app) {
        super(app);
        this.app.registerComponent(this);
    }

    final boolean isInitialized() {
        return this.initialized;
    }

    protected final void checkInitialized() {
        if(!this.isInitialized()) {
            throw new IllegalStateException("Not initialized");
        }
    }

    public final void initialize() {
        if(this.initialized) {
            throw new IllegalStateException("Can\'t initialize twice");
        } else {
            this.doInitialize();
            this.app.onComponentInitialized();
            this.initialized = true;
        }
    }

    protected abstract boolean doInitialize();
}
