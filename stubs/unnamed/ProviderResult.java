// Stand-in for part of Fabric/Crashlytics answers, which no registry serves: what a Provider gives.
package unnamed;

interface ProviderResult {
}
