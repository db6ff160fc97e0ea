// Stand-in for part of Firebase analytics, which no registry serves: the base of the measurement helpers.
package unnamed;

abstract class BaseHelper {
    protected final MeasurementClientFactory factory;

    BaseHelper(MeasurementClientFactory factory) {
        this.factory = factory;
    }
}
