// Stand-in for part of the Fabric SDK, which no registry serves: the manager of device ids.
package unnamed;

public class IdManager {
}
