// Stand-in for part of Fabric/Crashlytics answers, which no registry serves: the cache of session metadata.
package unnamed;

class MetadataCache {
}
