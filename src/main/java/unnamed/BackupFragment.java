/*
 * Starts an ExportApksTask over the APK list the host returns, using the application context and
 * the task listener, and returns the running task. createLoader requires attachHost to have
 * accepted a context implementing ApkProvider.
 */
package unnamed;

import android.content.Context;

import java.util.List;

public class BackupFragment extends LoaderFragment<String> {
    private ApkProvider host;

    public interface ApkProvider {
        public List<ApkInfo> getApks();
    }

    @Override
    public ApkTask createLoader() {
        List<ApkInfo> apks = host.getApks();
        ExportApksTask task = new ExportApksTask(getActivity().getApplicationContext(), apks,
                getTaskListener());
        task.execute(new Void[0]);

        return task;
    }

    @Override
    public boolean attachHost(Context context) {
        if (context instanceof ApkProvider) {
            host = (ApkProvider) context;
            return true;
        } else {
            return false;
        }
    }
}
