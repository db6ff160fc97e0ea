// Stand-in for part of Firebase analytics, which no registry serves: the stored app records.
package unnamed;

interface EventStore {
    AppInfo getAppInfo(String packageName);
}
