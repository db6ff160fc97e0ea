package unnamed;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Prepares the APKs for sharing where AppActions.shareApps looks for them: with zip set, a copy
 * named by ApkFileNames.zippedApkName in the temp folder (an APK already is a zip archive);
 * otherwise a copy named by ApkFileNames.versionedApkName in the share folder.
 */
public class CompressApksTask extends ApkTask {
    private WeakReference<Context> contextRef;
    private List<ApkInfo> apps;
    private boolean zip;
    /**
     * Set at the end of exportApks: true when at least one APK was copied.
     */
    private boolean exported;

    public CompressApksTask(Context context, List<ApkInfo> apps, boolean zip, Callback<String> callback) {
        super(callback);
        this.contextRef = new WeakReference<>(context);
        this.apps = apps;
        this.zip = zip;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return exportApks((Void[]) params);
    }

    /**
     * Returns the folder the copies went to, or null without a context or storage.
     */
    protected String exportApks(Void... ignored) {
        String folderPath = null;
        int copiedApps = 0;
        Context context = this.contextRef.get();
        if (context != null) {
            StorageUtils.init(context);
            String root = StorageUtils.getLargestStoragePath();
            if (root != null) {
                File tempFolder = new File(StorageUtils.getAppDirectory(context, root, true));
                File folder = zip ? tempFolder : tempFolder.getParentFile();
                folderPath = folder.getAbsolutePath();
                if (apps != null && (folder.exists() || folder.mkdirs())) {
                    for (ApkInfo app : apps) {
                        if (isCancelled()) {
                            break;
                        }
                        File copy = new File(folder, zip ? ApkFileNames.zippedApkName(app)
                                : ApkFileNames.versionedApkName(app));
                        try {
                            FileCopier.copy(new File(app.getPath()), copy);
                            copiedApps++;
                        } catch (IOException e) {
                            e.printStackTrace();
                        } finally {
                            // A copy cut short by a cancel is not left behind
                            if (isCancelled()) {
                                copy.delete();
                            }
                        }
                    }
                }
            }
        }
        this.exported = copiedApps > 0;
        return folderPath;
    }

    @Override
    public boolean isValidResult(Object path) {
        return this.exported && path != null;
    }
}
