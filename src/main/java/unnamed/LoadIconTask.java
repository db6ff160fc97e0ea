package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * Loads one row's icon off the main thread: from the icon cache, from the installed package or
 * from the APK file itself, and puts it on the row if the row still shows that app.
 */
public class LoadIconTask extends AsyncTask<Void, Void, Drawable> {
    private WeakReference<Context> contextRef;
    private HashMap<String, Drawable> iconCache;
    private WeakReference<ApkViewHolder> holderRef;
    private ApkInfo apk;
    private Drawable defaultIcon;

    public LoadIconTask(Context context, HashMap<String, Drawable> iconCache, ApkViewHolder holder,
            ApkInfo apk, Drawable defaultIcon) {
        this.contextRef = new WeakReference<>(context);
        this.iconCache = iconCache;
        this.holderRef = new WeakReference<>(holder);
        this.apk = apk;
        this.defaultIcon = defaultIcon;
    }

    /**
     * Installed apps are cached under their package, saved files under their path.
     */
    private static String cacheKey(ApkInfo apk) {
        return apk.getApkName() != null ? apk.getApkName() : apk.getPath();
    }

    @Override
    protected Drawable doInBackground(Void... params) {
        Drawable cached = iconCache != null ? iconCache.get(cacheKey(apk)) : null;
        Context context = contextRef.get();
        if (cached != null || context == null) {
            return cached;
        }
        return loadIcon(context.getPackageManager(), apk);
    }

    /**
     * Null when neither the installed package nor the file gives an icon.
     */
    static Drawable loadIcon(PackageManager packageManager, ApkInfo apk) {
        if (apk.getApkName() != null) {
            try {
                return packageManager.getApplicationIcon(apk.getApkName());
            } catch (PackageManager.NameNotFoundException e) {
                // not installed: try the file
            }
        }
        ApplicationInfo archive = apk.getPath() != null ? archiveInfo(packageManager, apk.getPath()) : null;
        return archive != null ? archive.loadIcon(packageManager) : null;
    }

    /**
     * The app inside an APK file, ready to give its label and icon; null when the file can't be
     * read as an APK.
     */
    static ApplicationInfo archiveInfo(PackageManager packageManager, String path) {
        PackageInfo archive = packageManager.getPackageArchiveInfo(path, 0);
        if (archive == null || archive.applicationInfo == null) {
            return null;
        }
        archive.applicationInfo.sourceDir = path;
        archive.applicationInfo.publicSourceDir = path;
        return archive.applicationInfo;
    }

    /**
     * The cache is written here, on the main thread only.
     */
    @Override
    protected void onPostExecute(Drawable icon) {
        if (icon != null) {
            apk.setIcon(icon);
            if (iconCache != null) {
                iconCache.put(cacheKey(apk), icon);
            }
        }
        ApkViewHolder holder = holderRef.get();
        if (holder != null) {
            BackgroundHelper.applyBackground(apk, holder, defaultIcon);
        }
    }
}
