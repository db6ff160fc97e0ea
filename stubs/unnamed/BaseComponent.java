// Stand-in for part of Firebase analytics, which no registry serves: the base of the measurement components.
package unnamed;

class BaseComponent {
    final MeasurementClientFactory factory;

    BaseComponent(MeasurementClientFactory factory) {
        this.factory = factory;
    }
}
