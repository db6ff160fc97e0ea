/*
 * Background scan behind the APK list. It resolves the app's temp folder on the largest storage,
 * adds up that folder's bytes recursively, then lists the .apk files directly inside its parent,
 * the share folder. Each file becomes an ApkInfo labelled from the archive when it can be read.
 * Its icon comes from the shared cache or, when icons are shown, is loaded from the file. A null
 * result, from a missing context or storage, goes to onError through isValidResult.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Lists the APK files saved in the share folder and adds up the bytes of the share and temp
 * folders.
 */
public class LoadApkListTask extends ApkTask {
    private WeakReference<Context> contextRef;
    /**
     * Weak, so the scan never keeps the host's cache alive; a collected cache only means no cache
     * hits.
     */
    private WeakReference<HashMap<String, Drawable>> iconCacheRef;
    private boolean showIcons;

    public static class ApkListResult {
        /**
         * Bytes of the APK files in the share folder.
         */
        public long apkBytes;
        /**
         * Bytes of everything in the temp folder.
         */
        public long tmpBytes;
        public List<ApkInfo> apks = new ArrayList<>();
    }

    public LoadApkListTask(Context context, boolean showIcons, HashMap<String, Drawable> iconCache,
            Callback<ApkListResult> callback) {
        super(callback);
        this.contextRef = new WeakReference<>(context);
        this.iconCacheRef = new WeakReference<>(iconCache);
        this.showIcons = showIcons;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return scanApks((Void[]) params);
    }

    /**
     * Returns null without a context or storage.
     */
    protected ApkListResult scanApks(Void... ignored) {
        Context context = this.contextRef.get();
        if (context == null) {
            return null;
        }
        StorageUtils.init(context);
        String root = StorageUtils.getLargestStoragePath();
        if (root == null) {
            return null;
        }
        File tempFolder = new File(StorageUtils.getAppDirectory(context, root, true));
        ApkListResult result = new ApkListResult();
        result.tmpBytes = folderSize(tempFolder);
        // Null when the share folder is missing or can't be listed, which leaves an empty list.
        File[] files = tempFolder.getParentFile().listFiles();
        if (files != null) {
            PackageManager packageManager = context.getPackageManager();
            for (File file : files) {
                // Only top-level files count, and the suffix check is case-sensitive, so "app.APK"
                // is skipped.
                if (file.isFile() && file.getName().endsWith(".apk")) {
                    result.apkBytes += file.length();
                    // The label is the app's own when the archive can be read, else the file name
                    ApplicationInfo archive = LoadIconTask.archiveInfo(packageManager, file.getPath());
                    String label = archive != null ? archive.loadLabel(packageManager).toString() : file.getName();
                    ApkInfo apk = new ApkInfo(label, null, file.getPath());
                    HashMap<String, Drawable> iconCache = this.iconCacheRef.get();
                    // The cache is keyed by file path. A cached icon is used even when showIcons
                    // is false, and this scan never writes to the cache.
                    if (iconCache != null && iconCache.containsKey(apk.getPath())) {
                        apk.setIcon(iconCache.get(apk.getPath()));
                    } else if (showIcons) {
                        // The icon can still be null when the file gives none.
                        apk.setIcon(LoadIconTask.loadIcon(packageManager, apk));
                    }
                    result.apks.add(apk);
                }
            }
        }
        return result;
    }

    private static long folderSize(File folder) {
        long size = 0;
        File[] files = folder.listFiles();
        if (files != null) {
            for (File file : files) {
                // Subfolders count in full: a 100-byte file plus a subfolder holding a 50-byte
                // file totals 150.
                size += file.isDirectory() ? folderSize(file) : file.length();
            }
        }
        return size;
    }

    @Override
    public boolean isValidResult(Object result) {
        return result != null;
    }
}
