/*
 * Returns the calling app's installed version name, falling back to "1.0" when the package lookup
 * throws NameNotFoundException.
 */
package unnamed;

import android.app.Activity;
import android.content.pm.PackageManager;

/**
 * A utility class which returns the app version name.
 *
 */
public class AppVersion {

    public static String getVersionName(Activity activity) {
        PackageManager packageManager = activity.getPackageManager();
        String verName = "1.0";

        try {
            verName = packageManager.getPackageInfo(activity.getPackageName(), 0 ).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // ignore
        }

        return verName;
    }

}
