// Stand-in for part of Firebase analytics, which no registry serves: a component with a lifecycle.
package unnamed;

interface Lifecycle {
}
