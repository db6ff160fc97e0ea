// Stand-in for part of Firebase analytics, which no registry serves: a stored app record.
package unnamed;

interface AppInfo {
    String getAppInstanceId();
}
