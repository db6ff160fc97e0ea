// Stand-in for part of Firebase analytics, which no registry serves: an event handed to an EventHandler.
package unnamed;

public interface Result<T> {
    T getPayload();
}
