// Stand-in for part of Fabric/Crashlytics answers, which no registry serves: the device identifiers.
package unnamed;

public class Identifiers {
    public enum Key {
        ANDROID_ID
    }
}
