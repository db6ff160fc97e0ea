/*
 * Turns user choices about installed apps into Android intents: launching an app, opening its
 * settings, viewing its store page, uninstalling it, and sharing APK files or store links. Each
 * intent-starting method catches ActivityNotFoundException and NullPointerException, shows a long
 * Toast and passes the exception message to the matching ContentSelectionLogger report method, so
 * these failures never reach the caller. shareApps reads the sharing preferences, builds file Uris
 * through toUri along with a text body, then hands both to shareMultipleFiles or shareText.
 * getAppByUid and removeAppByUid build and drop ApkInfo entries by uid.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import br.com.solvenex.android.shareapps.R;

/**
 * A class to encapsulate the actions that can be taken with the app
 * and prompting the user for them.
 *
 */
public class AppActions {

    /**
     * True when the FLAG_SYSTEM bit is set in the flags bitmask; all other bits are ignored.
     */
    public static boolean isSystemApp(ApplicationInfo ai) {
        return (ai.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
    }

    /**
     * Same bit test as the ApplicationInfo overload, reached through the resolved activity's
     * application info, so ri.activityInfo must be non-null.
     */
    public static boolean isSystemApp(ResolveInfo ri) {
        return (ri.activityInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
    }

    /**
     * getLaunchIntentForPackage returns null when the package has no launch activity. Both catch
     * branches show the same Toast and report the package name together with the exception
     * message, so the report says which app failed.
     */
    public static void launchApp(Context context, final ApkInfo info) {
        try {
            context.startActivity(context.getPackageManager().getLaunchIntentForPackage(info.getApkName()));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, context.getResources().getString(R.string.failed_to_open_message, info.getLabel()), Toast.LENGTH_LONG).show();
            ContentSelectionLogger.reportOpenAppError(context, "Package: " + info.getApkName() + ", Message: " + e.getMessage());

        } catch (NullPointerException e) {
            Toast.makeText(context, context.getResources().getString(R.string.failed_to_open_message, info.getLabel()), Toast.LENGTH_LONG).show();
            ContentSelectionLogger.reportOpenAppError(context, "Package: " + info.getApkName() + ", Message: " + e.getMessage());
        }
    }

    /**
     * On Gingerbread and later this uses the public application-details action with a package:
     * Uri. Older releases get an explicit intent for the Settings app's InstalledAppDetails screen
     * instead.
     */
    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public static void openAppSettings(Context context, final ApkInfo info) {
        try {
            Intent intent = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri
                        .parse("package:" + info.getApkName()));
            } else {
                // On this older path the intent carries no data Uri, so the package name travels
                // only in the two extras set below.
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
                intent.putExtra("com.android.settings.ApplicationPkgName", info.getApkName());
                intent.putExtra("pkg", info.getApkName());
            }
            if (intent != null) {
                context.startActivity(intent);
            }
        } catch (ActivityNotFoundException e) {
            // Unlike launchApp, only the exception message is reported, without the package name.
            Toast.makeText(context, context.getResources().getString(R.string.failed_to_open_settings, info.getLabel()), Toast.LENGTH_LONG).show();
            ContentSelectionLogger.reportSettingsError(context, e.getMessage());
        } catch (NullPointerException e) {
            Toast.makeText(context, context.getResources().getString(R.string.failed_to_open_settings, info.getLabel()), Toast.LENGTH_LONG).show();
            ContentSelectionLogger.reportSettingsError(context, e.getMessage());
        }
    }
    public static void openInMarket(Context context, final ApkInfo info) {
        try {
            // The market: scheme Uri needs an installed handler; without one, the store-not-found
            // Toast is shown.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + info.getApkName())));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, R.string.google_play_not_found, Toast.LENGTH_LONG).show();
            ContentSelectionLogger.reportPlayViewError(context, e.getMessage());
        } catch (NullPointerException e) {
            Toast.makeText(context, R.string.google_play_not_found, Toast.LENGTH_LONG).show();
            ContentSelectionLogger.reportPlayViewError(context, e.getMessage());

        }
    }

    /**
     * Sends every Uri in a single ACTION_SEND_MULTIPLE intent with a wildcard MIME type, so
     * receivers of any file type can appear in the chooser. The text goes along as EXTRA_TEXT.
     */
    public static void shareMultipleFiles(Context context, ArrayList<Uri> uris, String text) {
        try {
            Intent sendIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
            sendIntent.setType("*/*");
            sendIntent.putExtra(Intent.EXTRA_TITLE, context.getString(R.string.share_dialog_title));
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.share_subject));
            sendIntent.putExtra(Intent.EXTRA_TEXT, text);
            // putParcelableArrayListExtra needs an ArrayList, which is why the parameter type is
            // ArrayList rather than List.
            sendIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
            // createChooser wraps the intent, so the user picks a target from a titled chooser.
            context.startActivity(Intent.createChooser(sendIntent, context.getString(R.string.share_title)));

        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, R.string.share_failed, Toast.LENGTH_LONG).show();
            ContentSelectionLogger.reportShareError(context, e.getMessage());

        } catch (NullPointerException e) {
            Toast.makeText(context, R.string.share_failed, Toast.LENGTH_LONG).show();
            ContentSelectionLogger.reportShareError(context, e.getMessage());
        }
    }

    /**
     * Does nothing for a null or empty list. The sharing method defaults to the device-APK method
     * and the file-extension preference defaults to false. Under BOTH or DEVICE_APK, each app adds
     * one Uri and one paragraph; under GOOGLE_PLAY_LINK it adds only a paragraph. Any other stored
     * value adds nothing and sends nothing.
     */
    public static void shareApps(Context context, List<ApkInfo> infos) {

        if (infos != null && infos.size() > 0) {
            final ArrayList<Uri> uris = new ArrayList<>();
            final SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
            final String sharingMethod = settings.getString(
                    "br.com.solvenex.android.shareapps.PREFERENCE_SHARING_METHOD",
                    "br.com.solvenex.android.shareapps.PREFERENCE_SHARING_METHOD.DEVICE_APK");
            final String sharingManyAppMessage = context.getString(R.string.share_many_app_message_intro);
            StringBuilder extendedSharedText = new StringBuilder();
            final boolean zippedApkPreference = settings.getBoolean("br.com.solvenex.android.shareapps.PREFERENCE_SHARING_CHANGE_FILE_EXTENSION", false);

            // init is called before the storage path queries on the next line.
            StorageUtils.init(context);
            // Zipped copies are looked up inside appDir, while versioned copies are looked up in
            // its parent directory through apkFile.getParentFile().
            final String appDir = StorageUtils.getAppDirectory(context, StorageUtils.getLargestStoragePath(), true);
            final File apkFile = new File(appDir);

            for (ApkInfo info : infos) {
                if ("br.com.solvenex.android.shareapps.PREFERENCE_SHARING_METHOD.BOTH".equals(sharingMethod)) {
                    if (zippedApkPreference) {
                        // With the extension preference on, the Uri points at the zipped name
                        // inside appDir; for example, base.apk becomes base.apk.zip.
                        uris.add(toUri(context, new File(appDir, ApkFileNames.zippedApkName(info))));
                    } else {
                        // Prefers a versioned copy in the parent of appDir, such as base_v2.1.apk
                        // for version 2.1. If that file does not exist, it falls back to the
                        // installed APK at info.getPath().
                        final File v = new File(apkFile.getParentFile(), ApkFileNames.versionedApkName(info));
                        if (v.exists()) {
                            uris.add(toUri(context, v));
                        } else {
                            uris.add(toUri(context, new File(info.getPath())));
                        }
                    }
                    // Each paragraph ends in two newlines, so the apps appear as separate blocks
                    // in the shared text.
                    extendedSharedText.append(context.getString(R.string.share_extended_message_both, info.getLabel(), info.getFileName(), "https://play.google.com/store/apps/details?id=" + info.getApkName()) + "\n\n");
                } else if ("br.com.solvenex.android.shareapps.PREFERENCE_SHARING_METHOD.DEVICE_APK".equals(sharingMethod)) {
                    if (zippedApkPreference) {
                        uris.add(toUri(context, new File(appDir, ApkFileNames.zippedApkName(info))));
                    } else {
                        // Same lookup as the BOTH branch: a versioned copy if present, otherwise
                        // the installed APK.
                        final File v = new File(apkFile.getParentFile(), ApkFileNames.versionedApkName(info));
                        if (v.exists()) {
                            uris.add(toUri(context, v));
                        } else {
                            uris.add(toUri(context, new File(info.getPath())));
                        }
                    }
                    extendedSharedText.append(context.getString(R.string.share_extended_message_apk, info.getLabel(), info.getFileName()) + "\n\n");
                } else if ("br.com.solvenex.android.shareapps.PREFERENCE_SHARING_METHOD.GOOGLE_PLAY_LINK".equals(sharingMethod)) {
                    // Link-only mode adds no Uri, so the uris list stays empty.
                    extendedSharedText.append(context.getString(R.string.share_extended_message_link, info.getLabel(), "https://play.google.com/store/apps/details?id=" + info.getApkName()) + "\n\n");
                }
            }

            // The method is tested again to choose the channel: the file methods send Uris plus
            // text, and the link method sends text only. For example, two apps under BOTH give the
            // intro, a blank line, then two paragraphs, each with label, file name and store link.
            if ("br.com.solvenex.android.shareapps.PREFERENCE_SHARING_METHOD.BOTH".equals(sharingMethod)
                    || "br.com.solvenex.android.shareapps.PREFERENCE_SHARING_METHOD.DEVICE_APK".equals(sharingMethod)) {
                AppActions.shareMultipleFiles(
                        context,
                        uris,
                        sharingManyAppMessage + "\n\n" + extendedSharedText.toString()
                );
            } else if ("br.com.solvenex.android.shareapps.PREFERENCE_SHARING_METHOD.GOOGLE_PLAY_LINK".equals(sharingMethod)) {
                AppActions.shareText(
                        context,
                        sharingManyAppMessage + "\n\n" + extendedSharedText.toString()
                );
            }
        }
    }

    /**
     * Only the first app with this uid is removed.
     */
    public static void removeAppByUid(int uid, List<ApkInfo> apks) {
        // The scan stops at the first matching uid. Removal happens after the loop because
        // removing from the list while the for-each iterates it would throw
        // ConcurrentModificationException for standard lists.
        ApkInfo match = null;
        for(ApkInfo info : apks) {
            if(uid == info.getUid()) {
                match = info;
                break;
            }
        }
        if(match != null) {
            apks.remove(match);
        }
    }

    /**
     * Shares a single plain-text message through the chooser, with the same titles and failure
     * handling as shareMultipleFiles.
     */
    public static void shareText(Context context, final String text) {

        try {
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_TITLE, context.getString(R.string.share_dialog_title));
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.share_subject));
            sendIntent.putExtra(Intent.EXTRA_TEXT, text);
            context.startActivity(Intent.createChooser(sendIntent, context.getString(R.string.share_title)));

        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, R.string.share_failed, Toast.LENGTH_LONG).show();
            ContentSelectionLogger.reportShareError(context, e.getMessage());
        } catch (NullPointerException e) {
            Toast.makeText(context, R.string.share_failed, Toast.LENGTH_LONG).show();
            ContentSelectionLogger.reportShareError(context, e.getMessage());
        }

    }

    /**
     * Returns null when no name is found for the uid. getApplicationInfo and getApplicationIcon
     * can throw NameNotFoundException to the caller, while a failed version lookup only leaves the
     * version null. A found icon is also stored in appIcons under the app's apk name, so appIcons
     * must be non-null.
     */
    public static ApkInfo getAppByUid(Context context, int uid, HashMap<String, Drawable> appIcons) throws PackageManager.NameNotFoundException {
        ApkInfo app = null;
        String uidName = context.getPackageManager().getNameForUid(uid);
        if(uidName != null) {

           ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(
                   uidName,
                   0);

            String versionName = null;

            // The version name is optional: any exception here is swallowed, and the ApkInfo is
            // built with a null version.
            try {
                versionName = context.getPackageManager().getPackageInfo(
                        applicationInfo.packageName,
                        0
                ).versionName;

            } catch (Exception e) {
                // ignored
            }

            app =  new ApkInfo(applicationInfo.loadLabel(context.getPackageManager()).toString(),
                    versionName,
                    (applicationInfo != null) ? applicationInfo.publicSourceDir : null,
                    applicationInfo.packageName,
                    applicationInfo.name,
                    isSystemApp(applicationInfo));

            // removeAppByUid finds the app by this uid.
            app.setUid(applicationInfo.uid);

            // This icon lookup by name can throw NameNotFoundException out of the method.
            app.setIcon(context.getPackageManager().getApplicationIcon(app.getApkName()));

            // Only non-null icons go into the cache map.
            if(app.getIcon() != null) {
                appIcons.put(app.getApkName(), app.getIcon());
            }
        }

        return app;
    }

    /**
     * An ACTION_DELETE intent with a package: Uri hands the uninstall to the system. Failures are
     * reported with only the exception message.
     */
    public static void uninstallApp(Context context, final ApkInfo info) {
        try {
            context.startActivity(
                    new Intent(Intent.ACTION_DELETE,
                    Uri.parse("package:" + info.getApkName()))
            );

        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, context.getResources().getString(R.string.failed_to_uninstall, info.getLabel()), Toast.LENGTH_LONG).show();
            ContentSelectionLogger.reportUninstallError(context, e.getMessage());

        } catch (NullPointerException e) {
            Toast.makeText(context, context.getResources().getString(R.string.failed_to_uninstall, info.getLabel()), Toast.LENGTH_LONG).show();
            ContentSelectionLogger.reportUninstallError(context, e.getMessage());
        }
    }

    private static Uri toUri(Context context, File apk) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context, "br.com.solvenex.android.shareapps.provider", apk);
        } else {
            return Uri.fromFile(apk);
        }
    }

}
