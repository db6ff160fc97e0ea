// Stand-in for part of Firebase analytics, which no registry serves: the measurement settings.
package unnamed;

interface Config {
    boolean isEnabledFor(String packageName);
}
