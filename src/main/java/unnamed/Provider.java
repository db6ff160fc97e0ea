/*
 * Single-method source that returns a ProviderResult on each provide() call.
 */
package unnamed;

public interface Provider {
    ProviderResult provide();
}
