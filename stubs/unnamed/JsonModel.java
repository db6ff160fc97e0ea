// Stand-in for part of Fabric/Crashlytics answers, which no registry serves: an answers model written as JSON.
package unnamed;

interface JsonModel {
}
