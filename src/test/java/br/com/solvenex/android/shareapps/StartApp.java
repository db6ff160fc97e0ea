/*
 * Runs the app in Robolectric against a device whose installed packages are read from a
 * tab-separated table, then prints what the user would see. Each table row becomes an installed
 * package backed by an APK file of the given size in a temp folder. The launcher activity is
 * built, and the main looper is idled until the list has rows. The rows are then bound and
 * printed. Next, the service the app started, if any, is run until it stops itself, and the posted
 * notifications are printed.
 */
package br.com.solvenex.android.shareapps;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import unnamed.ApkViewHolder;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): Robolectric is the device. Its installed apps come from
 * stubs/device-apps.tsv; the app starts through the manifest's launcher activity, and once the
 * list is loaded the screen's title and rows are printed. Then, as Android would, the service that
 * the app started runs, and each notification it posted is printed. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    /**
     * Runs as a JUnit test only so that Robolectric sets up the Android environment; it asserts
     * nothing and fails only when something throws.
     */
    @Test
    public void start() throws Exception {
        // Rows hold the label, package name, version name and size in bytes, separated by tabs;
        // the first row is skipped as a header because i starts at 1. A row with fewer than four
        // columns or a non-numeric size throws and ends the run.
        List<String> lines = Files.readAllLines(Paths.get("stubs/device-apps.tsv"), StandardCharsets.UTF_8);
        File apkFolder = Files.createTempDirectory("device-apps").toFile();
        for (int i = 1; i < lines.size(); i++) {
            String[] app = lines.get(i).split("\t");
            File apk = new File(apkFolder, app[1] + ".apk");
            try (RandomAccessFile file = new RandomAccessFile(apk, "rw")) {
                // setLength gives the file that many bytes without writing content, so the size
                // the app reads from sourceDir matches the table; for example, a size of 2048
                // gives a 2048-byte file.
                file.setLength(Long.parseLong(app[3]));
            }
            PackageInfo info = new PackageInfo();
            info.packageName = app[1];
            info.versionName = app[2];
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = app[1];
            info.applicationInfo.nonLocalizedLabel = app[0];
            info.applicationInfo.sourceDir = apk.getPath();
            info.applicationInfo.publicSourceDir = apk.getPath();
            // Gives each package a distinct uid by adding the row index, so the first data row
            // gets 10101.
            info.applicationInfo.uid = 10100 + i;
            // Registers the package with Robolectric's package manager, so the app's package
            // queries return it.
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        }

        // Resolves the launcher activity of the app's own package from its manifest; if none is
        // declared, the intent is null and the next line throws.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start, postCreate and resume and makes it
        // visible, so the list starts loading here.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

        RecyclerView list = (RecyclerView) activity.findViewById(R.id.apk_list);
        // Work posted to the main looper runs only when it is idled, so each pass idles it and
        // then sleeps 20 ms. After 20 seconds with an empty adapter the loop gives up, and only
        // the title is printed.
        for (long end = System.currentTimeMillis() + 20000;
                list.getAdapter().getItemCount() == 0 && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        System.out.println(((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int position = 0; position < adapter.getItemCount(); position++) {
            // Each position gets a new holder of view type 0 rather than a laid-out child, so
            // every row prints even if it is off screen; the cast assumes the adapter makes
            // ApkViewHolder instances.
            ApkViewHolder row = (ApkViewHolder) adapter.createViewHolder(list, 0);
            adapter.bindViewHolder(row, position);
            System.out.println("  " + row.label.getText() + " | " + row.fileName.getText() + " | "
                    + row.size.getText() + " | " + row.date.getText());
        }

        // Takes the next recorded startService intent; only that one service is run, and null
        // means the app started none.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        if (started != null) {
            // Calling create and then startCommand with flags 0 and start id 1 follows the order
            // in which Android starts a service.
            Service service = Robolectric.buildService(
                    Class.forName(started.getComponent().getClassName()).asSubclass(Service.class), started)
                    .create().startCommand(0, 1).get();
            // Same bounded polling, ending once the service calls stopSelf or 20 seconds pass.
            for (long end = System.currentTimeMillis() + 20000;
                    !shadowOf(service).isStoppedBySelf() && System.currentTimeMillis() < end; ) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
        }
        NotificationManager notifications = (NotificationManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Prints every notification posted during the run, whether from the activity or the
        // service, as "title: text"; a missing extra prints as null.
        for (Notification notification : shadowOf(notifications).getAllNotifications()) {
            System.out.println(notification.extras.getCharSequence(Notification.EXTRA_TITLE) + ": "
                    + notification.extras.getCharSequence(Notification.EXTRA_TEXT));
        }
    }
}
