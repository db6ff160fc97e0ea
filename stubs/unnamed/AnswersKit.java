// Stand-in for the Crashlytics Answers kit, which no registry serves.
package unnamed;

public class AnswersKit extends LoggingKit {

    @Override
    public String b() {
        return "com.crashlytics.sdk.android:answers";
    }
}
