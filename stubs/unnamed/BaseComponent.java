// Stand-in for part of Firebase analytics, which no registry serves: the base of the measurement components.
package unnamed;

class BaseComponent {
    BaseComponent(MeasurementClientFactory factory) {
    }
}
