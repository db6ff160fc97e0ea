/*
 * Starts a LoadApkListTask with the application context, the host's icon cache and show-icons
 * setting, and the listener from getTaskListener, then returns the running task. attachHost
 * accepts only a context implementing IconCacheHost. Until it does, host is null and createLoader
 * throws a NullPointerException.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.util.HashMap;

public class ApkListFragment extends LoaderFragment<LoadApkListTask.ApkListResult> {
    private IconCacheHost host;

    public interface IconCacheHost {
        public boolean isShowIcons();

        public HashMap<String, Drawable> getIconCache();
    }

    @Override
    public ApkTask createLoader() {
        HashMap<String, Drawable> cache = host.getIconCache();
        boolean showIcons = host.isShowIcons();
        LoadApkListTask task = new LoadApkListTask(getActivity().getApplicationContext(),
                showIcons,
                cache,
                getTaskListener());
        task.execute(new Void[0]);

        return task;
    }

    @Override
    public boolean attachHost(Context context) {
        if (context instanceof IconCacheHost) {
            host = (IconCacheHost) context;
            return true;
        } else {
            return false;
        }
    }
}
