// Stand-in for the Crashlytics beta distribution kit, which no registry serves.
package unnamed;

public class BetaKit extends LoggingKit {

    @Override
    public String b() {
        return "com.crashlytics.sdk.android:beta";
    }
}
