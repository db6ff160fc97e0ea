package unnamed;

/**
 * A class to build APK file names with version and zip extension.
 *
 */
public class ApkFileNames {

    /**
     * Returns null for null input. Every ".apk" in the file name is replaced, so "a.apk" with
     * version p gives "a_vp.apk".
     */
    public static String versionedApkName(ApkInfo apkInfo) {
        if (apkInfo != null) {
            return apkInfo.getFileName().replace(".apk", "_v" + apkInfo.getVersionName() + ".apk");
        }
        return null;
    }

    /**
     * Returns null for null input; "a.apk" becomes "a.apk.zip", and a name without ".apk" is
     * returned unchanged.
     */
    public static String zippedApkName(ApkInfo apkInfo) {
        if(apkInfo != null) {
            return apkInfo.getFileName().replace(".apk", ".apk.zip");
        }
        return null;
    }
}
