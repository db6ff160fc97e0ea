// Stand-in for part of Firebase analytics, which no registry serves: the factory of the measurement helpers.
package unnamed;

interface MeasurementClientFactory {
    void registerHelper(InitializableHelper helper);

    void onHelperInitialized();
}
