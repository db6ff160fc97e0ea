// Stand-in for part of the Google Mobile Ads SDK, which no registry serves: the rendered ad listener.
package unnamed;

public interface RenderedAdListener {
}
