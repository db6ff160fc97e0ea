/*
 * Copies each listed app's APK into the app directory on the largest storage path, naming each
 * copy with ApkFileNames.versionedApkName, and returns that directory. The result counts as valid
 * only when at least one app ended up there.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.List;

public class ExportApksTask extends ApkTask {
    private WeakReference<Context> contextRef;
    /**
     * Set at the end of copyApks: true when at least one app was copied or already present.
     */
    private boolean exported;

    private WeakReference<List<ApkInfo>> appsRef;

    public ExportApksTask(Context context, List<ApkInfo> apps, Callback<String> callback) {
        super(callback);
        this.contextRef = new WeakReference<>(context);
        // Stays null for a null list, and then copyApks copies nothing.
        this.appsRef = apps != null ? new WeakReference<>(apps) : null;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return copyApks((Void[]) params);
    }

    protected String copyApks(Void... ignored) {
        String targetPath = null;
        int copiedApps = 0;
        Context context = this.contextRef.get();
        if (context != null) {
            StorageUtils.init(context);
            targetPath = StorageUtils.getLargestStoragePath();
            if (targetPath != null) {
                File appPath;
                // targetPath is replaced by the app directory and returned even when nothing is
                // copied, so callers must check exported through isValidPath.
                targetPath = StorageUtils.getAppDirectory(context, targetPath, false);
                List<ApkInfo> apps = this.appsRef != null ? this.appsRef.get() : null;
                if (apps != null) {
                    appPath = new File(targetPath);
                    if (appPath.exists() || appPath.mkdirs()) {
                        for (ApkInfo app : apps) {
                            // After cancellation the remaining apps are skipped without copying.
                            if (!isCancelled()) {
                                File originalApkPath = new File(app.getPath());
                                File newApkPath = new File(appPath, ApkFileNames.versionedApkName(app));
                                // A file that already has the versioned name counts as exported
                                // without being copied again, and it is never deleted on cancel;
                                // for example, one app already present and one copied give
                                // copiedApps 2.
                                boolean existed = newApkPath.exists();
                                try {
                                    if (!existed) {
                                        FileCopier.copy(originalApkPath, newApkPath);
                                    }
                                    copiedApps++;
                                } catch (IOException e) {
                                    e.printStackTrace();
                                } finally {
                                    // Drop the copy when the export was cancelled meanwhile
                                    if (isCancelled() && !existed) {
                                        newApkPath.delete();
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        this.exported = copiedApps > 0;
        return targetPath;
    }

    public boolean isValidPath(String path) {
        return this.exported && path != null;
    }

    @Override
    public boolean isValidResult(Object path) {
        return isValidPath((String) path);
    }
}
