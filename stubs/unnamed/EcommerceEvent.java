// Stand-in for part of Fabric/Crashlytics answers, which no registry serves: the base of the shop events.
package unnamed;

public abstract class EcommerceEvent<T extends EcommerceEvent> extends BaseEvent<T> {
    abstract String getEventName();
}
