/*
 * Sets up a simulated device for Robolectric tests of the main screen and the screens it opens.
 * Before each test, setUpDevice sends AsyncTask work into the jobs queue, grants storage and
 * clears the static state that StorageUtils and MainActivity keep between starts. installApp then
 * adds fake packages backed by files of a chosen size. Helpers such as startMain, row, drawer and
 * contextAction drive the UI, while runJobs and idle decide how far background work and the main
 * looper advance, so a test can check a screen while a job is still queued.
 */
package br.com.solvenex.android.shareapps;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.design.widget.NavigationView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.android.internal.view.menu.ContextMenuBuilder;

import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import unnamed.ApkInfo;
import unnamed.ApkListAdapter;
import unnamed.StorageUtils;

import static org.robolectric.Shadows.shadowOf;

/**
 * A device for the tests: installed apps, granted storage, and the app's background jobs queued
 * until runJobs, so a test can act while one is under way.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    /**
     * JUnit creates this folder before every test and deletes it afterwards, so the fake APK files
     * never outlive one test.
     */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    protected Application app;
    protected SharedPreferences prefs;
    /**
     * Filled by the executor set in setUpDevice; each entry is an AsyncTask's work, held here
     * until runJobs runs it.
     */
    private final List<Runnable> jobs = new ArrayList<>();
    /**
     * Each installApp call takes the next uid, so the packages of one test never share one; the
     * package broadcasts carry it as EXTRA_UID.
     */
    private int nextUid = 10100;

    @Before
    public void setUpDevice() throws Exception {
        app = RuntimeEnvironment.getApplication();
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // Background work therefore waits in the queue instead of running at once.
        ShadowPausedAsyncTask.overrideExecutor(jobs::add);
        // Storage is granted by default; tests of the permission flow deny it again.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // StorageUtils.init returns early once this flag is set, so without the reset a test would
        // keep the storage roots found earlier.
        StorageUtils.initialized = false;
        forgetLoadedApps();
    }

    /**
     * The main screen keeps the loaded list in a static field until the user leaves it with Back.
     */
    protected static void forgetLoadedApps() throws Exception {
        // Both static fields are set to null by reflection, so the next MainActivity start loads
        // the apps again instead of reusing the earlier list.
        for (String name : new String[]{"cachedApps", "drawableCache"}) {
            Field field = MainActivity.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    protected PackageInfo installApp(String label, String packageName, String version, int size)
            throws Exception {
        // Flags 0 makes an ordinary, non-system app.
        return installApp(label, packageName, version, size, 0);
    }

    protected PackageInfo installApp(String label, String packageName, String version, int size, int flags)
            throws Exception {
        File folder = temp.newFolder(packageName);
        File apk = new File(folder, packageName + ".apk");
        // setLength gives a file of exactly size bytes without writing data, e.g. 3000 gives the
        // 3000-byte file whose copy the share tests measure.
        try (RandomAccessFile file = new RandomAccessFile(apk, "rw")) {
            file.setLength(size);
        }
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionName = version;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        // Both source paths point at the same sized file.
        info.applicationInfo.sourceDir = apk.getPath();
        info.applicationInfo.publicSourceDir = apk.getPath();
        info.applicationInfo.uid = nextUid++;
        info.applicationInfo.flags = flags;
        shadowOf(app.getPackageManager()).installPackage(info);
        // Lets lookups by uid, as the package broadcasts need, resolve to this package.
        shadowOf(app.getPackageManager()).setNameForUid(info.applicationInfo.uid, packageName);
        shadowOf(app.getPackageManager()).setApplicationIcon(packageName, new ColorDrawable(Color.GREEN));
        return info;
    }

    /**
     * Runs the queued background jobs and the main thread until both are idle.
     */
    protected void runJobs() {
        // Idles first, so pending main-thread work that may queue jobs has run before the queue is
        // checked.
        idle();
        while (!jobs.isEmpty()) {
            // Copies, then clears, before running, because a job can queue further jobs; those run
            // in the next round after the main thread idles, and the loop stops only when a round
            // leaves the queue empty.
            List<Runnable> now = new ArrayList<>(jobs);
            jobs.clear();
            for (Runnable job : now) {
                job.run();
            }
            idle();
        }
    }

    protected ActivityController<MainActivity> startMain() {
        // setup runs the activity through create, start and resume; the list load it begins stays
        // queued until runJobs.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        runJobs();
        return controller;
    }

    protected static ApkListAdapter adapter(Activity activity, int listId) {
        return (ApkListAdapter) ((RecyclerView) activity.findViewById(listId)).getAdapter();
    }

    protected static List<String> labels(Activity activity, int listId) {
        List<String> labels = new ArrayList<>();
        for (ApkInfo apk : adapter(activity, listId).getApks()) {
            labels.add(apk.getLabel());
        }
        return labels;
    }

    protected static View row(Activity activity, int listId, int position) {
        // Only rows already laid out have a view holder; for any other position the lookup gives
        // null and reading itemView throws.
        return ((RecyclerView) activity.findViewById(listId)).findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Fires the item's action as a tap would, without opening the drawer.
     */
    protected static void drawer(MainActivity activity, int item) {
        ((NavigationView) activity.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(item, 0);
    }

    /**
     * Long-presses the row and picks the item of its context menu.
     */
    protected static void contextAction(Activity activity, int listId, int position, int item) {
        ContextMenuBuilder menu = new ContextMenuBuilder(activity);
        // createContextMenu fills the builder with the row's items, then the chosen item reaches
        // onContextItemSelected as after a real long press.
        row(activity, listId, position).createContextMenu(menu);
        activity.onContextItemSelected(menu.findItem(item));
    }

    protected static File shareFolder() {
        // Matches StorageUtils.getAppDirectory with primary storage as the root and the app name
        // Program.
        return new File(Environment.getExternalStorageDirectory(), "Program");
    }

    protected static String snackbar(Activity activity) {
        View text = activity.getWindow().getDecorView().findViewById(android.support.design.R.id.snackbar_text);
        // Null when no snackbar is on screen.
        return text != null ? ((TextView) text).getText().toString() : null;
    }

    /**
     * The last alert shown, loading dialogs aside.
     */
    protected static AlertDialog latestAlert() {
        AlertDialog latest = null;
        // Every dialog shown so far, dismissed ones included, is walked in order and the last
        // support AlertDialog is kept; ProgressDialog extends the platform AlertDialog, not this
        // one, so loading dialogs never match, and assertSame on a dialog proves that no newer
        // alert appeared.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            latest = dialog instanceof AlertDialog ? (AlertDialog) dialog : latest;
        }
        return latest;
    }

    protected static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * Runs the main thread only, leaving the background jobs queued.
     */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Idling after the click lets the button's listener and whatever it posts run before the
        // test checks the result.
        idle();
    }

    protected Intent nextStarted() {
        // Takes the oldest started intent not yet read, or null when none was started.
        return shadowOf(app).getNextStartedActivity();
    }
}
