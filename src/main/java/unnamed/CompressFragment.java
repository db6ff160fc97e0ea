/*
 * Worker fragment for compressing. The host activity supplies the APKs and the
 * change-file-extension flag, and createLoader starts a CompressApksTask with them.
 */
package unnamed;

import android.content.Context;

import java.util.List;

/**
 * Starts a CompressApksTask with the host's APK list and its change-file-extension flag.
 */
public class CompressFragment extends LoaderFragment<String> {
    private CompressHost host;

    public interface CompressHost {
        public List<ApkInfo> getApks();

        public boolean isChangeFileExtension();
    }

    @Override
    public ApkTask createLoader() {
        // Requires attachHost to have accepted a CompressHost.
        List<ApkInfo> apks = host.getApks();
        // This flag becomes the task's zip argument: true copies into the temp folder under zipped
        // names, and false copies into the share folder under versioned names.
        boolean changeFileExtension = host.isChangeFileExtension();

        CompressApksTask task = new CompressApksTask(getActivity().getApplicationContext(),
                apks,
                changeFileExtension,
                getTaskListener());
        task.execute(new Void[0]);

        return task;
    }

    @Override
    public boolean attachHost(Context context) {
        if (context instanceof CompressHost) {
            host = (CompressHost) context;
            return true;
        } else {
            return false;
        }
    }
}
