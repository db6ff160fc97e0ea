/*
 * Callback invoked with a Result carrying an event of type T.
 */
package unnamed;

public interface EventHandler<T> {
    void onEvent(Result<T> result);
}
