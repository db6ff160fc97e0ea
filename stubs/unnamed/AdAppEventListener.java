// Stand-in for part of the Google Mobile Ads SDK, which no registry serves: the app event listener.
package unnamed;

public interface AdAppEventListener {
}
