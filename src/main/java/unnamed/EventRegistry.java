/*
 * Subscribes a handler to events of a given class, run on the supplied executor.
 */
package unnamed;

import java.util.concurrent.Executor;

public interface EventRegistry {
    <T> void register(Class<T> cls, Executor executor, EventHandler<? super T> eventHandler);
}
