// Stand-in for part of Firebase analytics, which no registry serves: a helper of the measurement service.
package unnamed;

interface EventHelper {
}
