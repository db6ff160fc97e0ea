package unnamed;

import android.content.Context;

import java.util.List;

/**
 * Starts an ApkExportTask with the host's APK list and its ascending flag.
 */
public class SortFragment extends LoaderFragment<String> {
    private SortHost host;

    public interface SortHost {
        public List<ApkInfo> getApks();

        public boolean isAscending();
    }

    @Override
    public ApkTask createLoader() {
        // Requires attachHost to have accepted a SortHost.
        List<ApkInfo> apks = host.getApks();
        boolean ascending = host.isAscending();

        ApkExportTask task = new ApkExportTask(getActivity().getApplicationContext(),
                apks,
                ascending,
                getTaskListener());
        task.execute(new Void[0]);

        return task;
    }

    @Override
    public boolean attachHost(Context context) {
        if (context instanceof SortHost) {
            host = (SortHost) context;
            return true;
        } else {
            return false;
        }
    }
}
