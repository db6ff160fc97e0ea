/*
 * Background task that deletes the app's directory on the largest storage path and reports true
 * unless an exception is thrown; isValidResult treats a null or false result as failure.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.lang.ref.WeakReference;

public class CacheClearTask extends ApkTask {
    /**
     * Held weakly so the task does not keep the context alive; once it is cleared, clearCache
     * deletes nothing and still returns true.
     */
    private WeakReference<Context> contextRef;

    public CacheClearTask(Context context, Callback<Boolean> callback) {
        super(callback);
        this.contextRef = new WeakReference<>(context);
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return clearCache((Void[]) params);
    }

    /**
     * Depth-first: children go before the directory itself, since a directory is deleted only when
     * empty. Failed deletions are ignored and do not change the result, and a plain file passed in
     * is simply deleted.
     */
    private void deleteRecursively(File file) {
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                if (child.isDirectory()) {
                    deleteRecursively(child);
                } else {
                    child.delete();
                }
            }
        }
        file.delete();
    }

    protected Boolean clearCache(Void... ignored) {
        boolean cleared = true;
        try {
            Context context = this.contextRef.get();
            if (context != null) {
                StorageUtils.init(context);
                String targetPath = StorageUtils.getLargestStoragePath();
                // A null path skips the deletion but still counts as success, as does a missing
                // directory.
                if (targetPath != null) {
                    File cacheDir = new File(StorageUtils.getAppDirectory(context, targetPath, true));
                    if (cacheDir.exists()) {
                        deleteRecursively(cacheDir);
                    }
                }
            }
        } catch (Exception e) {
            cleared = false;
        }
        return cleared;
    }

    public boolean isSuccessful(Boolean cleared) {
        return cleared != null && cleared;
    }

    @Override
    public boolean isValidResult(Object cleared) {
        return isSuccessful((Boolean) cleared);
    }
}
