// Stand-in for the Crashlytics crash reporting core kit, which no registry serves.
package unnamed;

public class CoreKit extends LoggingKit {

    @Override
    public String b() {
        return "com.crashlytics.sdk.android:crashlytics-core";
    }
}
