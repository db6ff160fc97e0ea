/*
 * Starts an InstalledAppsLoader with the application context, the host's icon cache and show-icons
 * setting, and the listener from getTaskListener, then returns the running loader. attachHost
 * accepts only a context implementing IconListHost. Until it does, host is null and createLoader
 * throws a NullPointerException.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.util.HashMap;
import java.util.List;

public class ApkLoadFragment extends LoaderFragment<List<ApkInfo>> {
    private IconListHost host;

    public interface IconListHost {
        public boolean isShowIcons();

        public HashMap<String, Drawable> getIconCache();
    }

    @Override
    public ApkTask createLoader() {
        HashMap<String, Drawable> cache = host.getIconCache();
        boolean showIcons = host.isShowIcons();
        InstalledAppsLoader loader = new InstalledAppsLoader(getActivity().getApplicationContext(),
                showIcons,
                cache,
                getTaskListener());
        loader.execute(new Void[0]);

        return loader;
    }

    @Override
    public boolean attachHost(Context context) {
        if (context instanceof IconListHost) {
            host = (IconListHost) context;
            return true;
        } else {
            return false;
        }
    }
}
