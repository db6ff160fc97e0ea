/*
 * Builds ApkInfo entries for installed apps with label, version name, source path, package name,
 * uid, system flag and optionally an icon. loadApps first asks the package manager for all
 * installed applications and falls back to activities that resolve for the main launcher intent.
 * Both paths read the context afresh for each entry and stop early once it is collected, returning
 * what was gathered so far. Icons come from the shared cache when present; otherwise they are
 * loaded only if loadIcons is set and are then written back into the cache.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class InstalledAppsLoader extends ApkTask {
    private WeakReference<Context> contextRef;
    /**
     * Cache shared with the caller and keyed by getApkName(); it is held weakly, so once it is
     * gone icons are neither reused nor stored.
     */
    private WeakReference<HashMap<String, Drawable>> iconCacheRef;
    /**
     * When false, only cached icons are set, and entries without one keep a null icon.
     */
    private boolean loadIcons;

    public InstalledAppsLoader(Context context, boolean loadIcons, HashMap<String, Drawable> iconCache, Callback<List<ApkInfo>> callback) {
        super(callback);
        this.contextRef = new WeakReference<>(context);
        this.iconCacheRef = new WeakReference<>(iconCache);
        this.loadIcons = loadIcons;
    }

    private List<ApkInfo> queryLaunchableApps() {
        Intent launchableAppsIntent = new Intent("android.intent.action.MAIN", null);
        launchableAppsIntent.addCategory("android.intent.category.LAUNCHER");
        List<ApkInfo> apps = new ArrayList<>();
        Context context = this.contextRef.get();
        if (context != null) {
            // Flag 0 requests no extra resolution data; a package with several launcher activities
            // yields several entries, and none are merged here.
            List<ResolveInfo> resolveInfos = context.getPackageManager().queryIntentActivities(launchableAppsIntent, 0);
            HashMap<String, Drawable> iconCache = this.iconCacheRef.get();
            for (ResolveInfo activityInfo : resolveInfos) {
                // Re-read on each iteration so that a context collected mid-loop ends the scan
                // with the entries built so far.
                Context activityContext = this.contextRef.get();
                if (activityContext == null) {
                    break;
                } else if (activityInfo.activityInfo != null) {
                    String versionName = null;
                    try {
                        // A failed lookup leaves versionName null instead of dropping the entry.
                        versionName = activityContext.getPackageManager().getPackageInfo(activityInfo.activityInfo.packageName, 0).versionName;
                    } catch (Exception e) {
                    }
                    ApkInfo appInfo = new ApkInfo(activityInfo.activityInfo.loadLabel(activityContext.getPackageManager()).toString(), versionName, activityInfo.activityInfo.applicationInfo != null ? activityInfo.activityInfo.applicationInfo.publicSourceDir : null, activityInfo.activityInfo.packageName, activityInfo.activityInfo.applicationInfo.name, AppActions.isSystemApp(activityInfo));
                    appInfo.setUid(activityInfo.activityInfo.applicationInfo.uid);
                    try {
                        if (iconCache != null && iconCache.containsKey(appInfo.getApkName())) {
                            appInfo.setIcon(iconCache.get(appInfo.getApkName()));
                        }
                        // getApplicationIcon throws NameNotFoundException for an unknown name,
                        // which is caught below; the entry is still added, without an icon.
                        if (appInfo.getIcon() == null && this.loadIcons) {
                            appInfo.setIcon(activityContext.getPackageManager().getApplicationIcon(appInfo.getApkName()));
                            if (!(iconCache == null || appInfo.getIcon() == null)) {
                                iconCache.put(appInfo.getApkName(), appInfo.getIcon());
                            }
                        }
                    } catch (PackageManager.NameNotFoundException e2) {
                        e2.printStackTrace();
                    }
                    apps.add(appInfo);
                }
            }
        }
        return apps;
    }

    private List<ApkInfo> queryInstalledApps() {
        // Package names already added, so each installed package is listed at most once.
        List<String> uniqueNames = new ArrayList<>();
        List<ApkInfo> apps = new ArrayList<>();
        Context context = this.contextRef.get();
        if (context != null) {
            // GET_META_DATA fills each ApplicationInfo's metaData bundle, which is not read here.
            List<ApplicationInfo> installedApplications = context.getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA);
            HashMap<String, Drawable> iconCache = this.iconCacheRef.get();
            for (ApplicationInfo info : installedApplications) {
                Context installedAppsContext = this.contextRef.get();
                if (installedAppsContext == null) {
                    break;
                } else if (info != null && !uniqueNames.contains(info.packageName)) {
                    uniqueNames.add(info.packageName);
                    String path = null;
                    String versionName = null;
                    try {
                        versionName = installedAppsContext.getPackageManager().getPackageInfo(info.packageName, 0).versionName;
                    } catch (Exception e) {
                    }
                    if (info != null) {
                        path = info.publicSourceDir;
                    }
                    ApkInfo appInfo = new ApkInfo(info.loadLabel(installedAppsContext.getPackageManager()).toString(), versionName, path, info.packageName, info.name, AppActions.isSystemApp(info));
                    appInfo.setUid(info.uid);
                    try {
                        if (iconCache != null && iconCache.containsKey(appInfo.getApkName())) {
                            appInfo.setIcon(iconCache.get(appInfo.getApkName()));
                        }
                        if (appInfo.getIcon() == null && this.loadIcons) {
                            appInfo.setIcon(installedAppsContext.getPackageManager().getApplicationIcon(appInfo.getApkName()));
                            if (!(iconCache == null || appInfo.getIcon() == null)) {
                                iconCache.put(appInfo.getApkName(), appInfo.getIcon());
                            }
                        }
                    } catch (PackageManager.NameNotFoundException e2) {
                        e2.printStackTrace();
                    }
                    apps.add(appInfo);
                }
            }
        }
        return apps;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return loadApps((Void[]) params);
    }

    /**
     * Exceptions from either query are swallowed, so the result is null when both throw and may be
     * an empty list; isValidResult rejects both.
     */
    protected List<ApkInfo> loadApps(Void... ignored) {
        List<ApkInfo> apps = null;
        try {
            apps = queryInstalledApps();
        } catch (Exception e) {
        }
        // Fall back to launcher activities when the installed list is unavailable or empty
        if (apps == null || apps.size() == 0) {
            try {
                apps = queryLaunchableApps();
            } catch (Exception e2) {
            }
        }
        return apps;
    }

    public boolean hasApps(List<ApkInfo> list) {
        // Null and empty lists both count as failure.
        return list != null && list.size() > 0;
    }

    @Override
    public boolean isValidResult(Object result) {
        return hasApps((List) result);
    }
}
