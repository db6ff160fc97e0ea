package unnamed;

import android.content.Context;
import android.os.Environment;
import android.support.v4.content.ContextCompat;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Finds the storage roots of the device and names the app's folders on them: the share folder,
 * named after the app, and the temp folder inside it.
 */
public class StorageUtils {
    /**
     * Cleared when the main screen goes away, so the next start looks for the roots again.
     */
    public static boolean initialized;
    private static final List<String> storagePaths = new ArrayList<>();
    private static final String TEMP_FOLDER = "temp";

    /**
     * Collects the primary external storage and the roots of the secondary volumes, once.
     */
    public static synchronized void init(Context context) {
        if (initialized) {
            return;
        }
        storagePaths.clear();
        storagePaths.add(Environment.getExternalStorageDirectory().getAbsolutePath());
        for (File filesDir : ContextCompat.getExternalFilesDirs(context, null)) {
            // A volume's root is the part of its app files folder before "/Android/data/".
            String path = filesDir != null ? filesDir.getAbsolutePath() : "";
            int end = path.indexOf("/Android/data/");
            if (end > 0 && !storagePaths.contains(path.substring(0, end))) {
                storagePaths.add(path.substring(0, end));
            }
        }
        initialized = true;
    }

    /**
     * The root with the most usable space; null before init.
     */
    public static synchronized String getLargestStoragePath() {
        String largest = null;
        long largestSpace = -1;
        for (String path : storagePaths) {
            long space = new File(path).getUsableSpace();
            if (space > largestSpace) {
                largest = path;
                largestSpace = space;
            }
        }
        return largest;
    }

    public static String getAppDirectory(Context context, String root, boolean temp) {
        File shareFolder = new File(root, ((BaseApplication) context.getApplicationContext()).getAppName());
        return (temp ? new File(shareFolder, TEMP_FOLDER) : shareFolder).getAbsolutePath();
    }

    /**
     * For example 1536 gives "1.5 KiB", or "1.5 kB" with si for 1500; sizes under one unit are
     * given in bytes.
     */
    public static String formatSize(long bytes, boolean si) {
        int unit = si ? 1000 : 1024;
        String[] units = si ? new String[]{"kB", "MB", "GB", "TB"} : new String[]{"KiB", "MiB", "GiB", "TiB"};
        if (bytes < unit) {
            return bytes + " B";
        }
        double size = bytes / (double) unit;
        int index = 0;
        while (size >= unit && index < units.length - 1) {
            size /= unit;
            index++;
        }
        return String.format("%.1f %s", size, units[index]);
    }
}
