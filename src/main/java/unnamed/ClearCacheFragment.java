/*
 * Starts a CacheClearTask with the application context and task listener. attachHost accepts any
 * context, since no host data is needed.
 */
package unnamed;

import android.content.Context;

public class ClearCacheFragment extends LoaderFragment<Boolean> {
    @Override
    public ApkTask createLoader() {
        CacheClearTask task = new CacheClearTask(getActivity().getApplicationContext(),
                getTaskListener());
        task.execute(new Void[0]);

        return task;
    }

    @Override
    public boolean attachHost(Context context) {
        return true;
    }
}
