package unnamed;

/**
 * Base class for events, holding their attributes.
 *
 * @param <T> the event's own type
 */
public abstract class BaseEvent<T extends BaseEvent> {
  /**
   * Attribute holder shared by all event subclasses.
   */
  EventAttributes attributes;
}
