/*
 * Starts a DeleteApksTask on the APKs the host returns from getApksToDelete, with the application
 * context and task listener, and returns the running task. attachHost only stores contexts
 * implementing ApksProvider, and createLoader needs that host to be set.
 */
package unnamed;

import android.content.Context;

import java.util.List;

public class DeleteApksFragment extends LoaderFragment<DeleteApksTask.DeleteResult> {
    private ApksProvider host;

    public interface ApksProvider {
        public List<ApkInfo> getApksToDelete();
    }

    @Override
    public ApkTask createLoader() {
        List<ApkInfo> apks = host.getApksToDelete();
        DeleteApksTask task = new DeleteApksTask(getActivity().getApplicationContext(),
                apks,
                getTaskListener());
        task.execute(new Void[0]);

        return task;
    }

    @Override
    public boolean attachHost(Context context) {
        if (context instanceof ApksProvider) {
            host = (ApksProvider) context;
            return true;
        } else {
            return false;
        }
    }
}
