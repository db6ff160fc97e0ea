package unnamed;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Deletes the files of the given APKs and tells which of them went and how many bytes that freed.
 */
public class DeleteApksTask extends ApkTask {
    private List<ApkInfo> apks;

    public static class DeleteResult {
        public long freedBytes;
        /**
         * The very ApkInfo objects whose files were deleted.
         */
        public List<ApkInfo> files = new ArrayList<>();
    }

    /**
     * The context is not needed to delete files.
     */
    public DeleteApksTask(Context context, List<ApkInfo> apks, Callback<DeleteResult> callback) {
        super(callback);
        this.apks = apks;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return deleteFiles((Void[]) params);
    }

    protected DeleteResult deleteFiles(Void... ignored) {
        DeleteResult result = new DeleteResult();
        if (apks != null) {
            for (ApkInfo apk : apks) {
                if (isCancelled()) {
                    break;
                }
                File file = new File(apk.getPath());
                long size = file.length();
                if (file.delete()) {
                    result.freedBytes += size;
                    result.files.add(apk);
                }
            }
        }
        return result;
    }

    /**
     * Valid when at least one file was deleted.
     */
    @Override
    public boolean isValidResult(Object result) {
        return !((DeleteResult) result).files.isEmpty();
    }
}
