// Stand-in for part of Fabric/Crashlytics answers, which no registry serves: the collector of session events.
package unnamed;

class Collector {
}
