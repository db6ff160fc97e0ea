// Stand-in for part of Firebase analytics, which no registry serves: a request about one package.
package unnamed;

class PackageRequest {
    final String packageName;

    PackageRequest(String packageName) {
        this.packageName = packageName;
    }
}
