/*
 * Checks how MainActivity shares and backs up the selected apps. start installs Calculator at 3000
 * bytes and Notes at 1000 bytes and opens the screen; rows are selected by tapping them, and
 * results are read from the chooser intent that was started, from the files in the share folder,
 * and from the dialogs and snackbars left behind. One app is shared as its installed file and
 * several as versioned copies, and the backup is also run through a denied storage permission and
 * a cancel request.
 */
package br.com.solvenex.android.shareapps;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v7.app.AlertDialog;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Sharing and backing up the selected apps, from the share button, the backup button and a
 * row's context menu. Rows: Calculator, Notes, Program.
 */
public class ShareAndBackupTest extends AppTestCase {
    private static final String KEY = "br.com.solvenex.android.shareapps.PREFERENCE_";
    /**
     * Set by start, so tests can compare file paths and uids and drive the activity's lifecycle.
     */
    private PackageInfo calculator;
    private PackageInfo notes;
    private ActivityController<MainActivity> controller;

    private MainActivity start() throws Exception {
        calculator = installApp("Calculator", "com.example.calculator", "1.4", 3000);
        notes = installApp("Notes", "com.example.notes", "3.0", 1000);
        controller = startMain();
        return controller.get();
    }

    private static String uri(File file) {
        // Expected content URI: the provider authority, a root segment, then the absolute path
        // encoded except for its slashes, so each folder stays a path segment.
        return "content://br.com.solvenex.android.shareapps.provider/root" + Uri.encode(file.getAbsolutePath(), "/");
    }

    private static File apk(PackageInfo app) {
        return new File(app.applicationInfo.publicSourceDir);
    }

    /**
     * The streams of the chooser the app started, as strings.
     */
    private List<String> sharedFiles() {
        // The started intent is a chooser; the send intent it wraps is in EXTRA_INTENT.
        Intent send = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        List<String> uris = new ArrayList<>();
        for (Uri uri : send.<Uri>getParcelableArrayListExtra(Intent.EXTRA_STREAM)) {
            uris.add(uri.toString());
        }
        return uris;
    }

    private static ProgressDialog loadingDialog() {
        // The last ProgressDialog shown, the backup's loading dialog here.
        ProgressDialog latest = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            latest = dialog instanceof ProgressDialog ? (ProgressDialog) dialog : latest;
        }
        return latest;
    }

    @Test
    public void oneSelectedAppIsSharedAsItsInstalledApk() throws Exception {
        MainActivity activity = start();
        row(activity, R.id.apk_list, 0).performClick();

        activity.findViewById(R.id.share_fab).performClick();
        runJobs();

        // With one app selected, its installed APK itself is shared and no copy is made.
        assertEquals(Arrays.asList(uri(apk(calculator))), sharedFiles());
    }

    @Test
    public void severalAppsAreSharedAsVersionedCopiesInTheShareFolder() throws Exception {
        MainActivity activity = start();
        row(activity, R.id.apk_list, 0).performClick();
        row(activity, R.id.apk_list, 1).performClick();

        activity.findViewById(R.id.share_fab).performClick();
        runJobs();

        // Copies are named package_vVersion.apk; their lengths match the sized files from
        // installApp, so each whole file was copied.
        File calculatorCopy = new File(shareFolder(), "com.example.calculator_v1.4.apk");
        File notesCopy = new File(shareFolder(), "com.example.notes_v3.0.apk");
        assertEquals(3000, calculatorCopy.length());
        assertEquals(1000, notesCopy.length());
        assertEquals(Arrays.asList(uri(calculatorCopy), uri(notesCopy)), sharedFiles());
    }

    @Test
    public void changedExtensionSharesZipCopiesFromTheTempFolder() throws Exception {
        // With the extension change on, the copy goes into temp as package.apk.zip, without the
        // version in its name.
        prefs.edit().putBoolean(KEY + "SHARING_CHANGE_FILE_EXTENSION", true).commit();
        MainActivity activity = start();
        row(activity, R.id.apk_list, 1).performClick();

        activity.findViewById(R.id.share_fab).performClick();
        runJobs();

        File zip = new File(shareFolder(), "temp/com.example.notes.apk.zip");
        assertEquals(1000, zip.length());
        assertEquals(Arrays.asList(uri(zip)), sharedFiles());
    }

    @Test
    public void storeLinkMethodChosenInTheDialogSharesTextWithTheLinks() throws Exception {
        MainActivity activity = start();
        drawer(activity, R.id.menu_share_config);
        idle();
        AlertDialog dialog = latestAlert();
        // Choosing the store link method stores it before any share happens.
        dialog.findViewById(R.id.rb_sharing_method_google_play).performClick();
        click(dialog, AlertDialog.BUTTON_POSITIVE);
        assertEquals(KEY + "SHARING_METHOD.GOOGLE_PLAY_LINK", prefs.getString(KEY + "SHARING_METHOD", null));

        row(activity, R.id.apk_list, 0).performClick();
        row(activity, R.id.apk_list, 1).performClick();
        activity.findViewById(R.id.share_fab).performClick();
        runJobs();

        Intent send = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        // Store links go out as one text with a line per app, label then link.
        assertTrue(text, text.contains("Calculator: https://play.google.com/store/apps/details?id=com.example.calculator"));
        assertTrue(text, text.contains("Notes: https://play.google.com/store/apps/details?id=com.example.notes"));
        // No file is copied for links, so the share folder is never created.
        assertFalse(shareFolder().exists());
    }

    @Test
    public void sharingWithNothingSelectedSaysSo() throws Exception {
        MainActivity activity = start();

        activity.findViewById(R.id.share_fab).performClick();
        idle();

        assertEquals(app.getString(R.string.no_apps_selected), snackbar(activity));
        // No chooser is started at all.
        assertNull(nextStarted());
    }

    @Test
    public void backupCopiesTheSelectedApksAndSaysWhere() throws Exception {
        MainActivity activity = start();
        row(activity, R.id.apk_list, 1).performClick();

        activity.findViewById(R.id.backup).performClick();
        runJobs();

        // Only the selected Notes is copied, under its versioned name, and the alert names the
        // folder.
        assertArrayEquals(new String[]{"com.example.notes_v3.0.apk"}, shareFolder().list());
        assertEquals(app.getString(R.string.backup_apk_job_success, shareFolder().getAbsolutePath()),
                message(latestAlert()));
    }

    @Test
    public void backupWaitsForTheStoragePermissionAndRunsOnceGranted() throws Exception {
        // With storage denied, the backup click asks for it with request code 1 instead of
        // copying.
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity activity = start();
        row(activity, R.id.apk_list, 1).performClick();

        activity.findViewById(R.id.backup).performClick();
        runJobs();
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertFalse(shareFolder().exists());

        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // A denial leaves nothing copied and explains with a snackbar.
        activity.onRequestPermissionsResult(1, permissions, new int[]{PackageManager.PERMISSION_DENIED});
        idle();
        assertEquals(app.getString(R.string.backup_enable_permission), snackbar(activity));
        assertFalse(shareFolder().exists());

        // After the grant the test pauses and resumes the activity before runJobs; only then has
        // the held backup copied Notes.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.onRequestPermissionsResult(1, permissions, new int[]{PackageManager.PERMISSION_GRANTED});
        controller.pause().resume();
        runJobs();
        assertArrayEquals(new String[]{"com.example.notes_v3.0.apk"}, shareFolder().list());
    }

    @Test
    public void contextMenuSharesAndBacksUpThatAppOnly() throws Exception {
        MainActivity activity = start();
        row(activity, R.id.apk_list, 0).performClick();

        // The context menu shares the long-pressed Notes even though Calculator is the selected
        // row.
        contextAction(activity, R.id.apk_list, 1, R.id.menu_share_app);
        runJobs();
        assertEquals(Arrays.asList(uri(apk(notes))), sharedFiles());

        // The backup button still uses the selection, Calculator, so the context action left it
        // unchanged.
        activity.findViewById(R.id.backup).performClick();
        runJobs();
        assertArrayEquals(new String[]{"com.example.calculator_v1.4.apk"}, shareFolder().list());

        // The row's backup item copies Notes alongside the earlier Calculator copy.
        contextAction(activity, R.id.apk_list, 1, R.id.menu_backup_app);
        runJobs();
        assertTrue(new File(shareFolder(), "com.example.notes_v3.0.apk").exists());
    }

    @Test
    public void cancellingABackupAsksFirstAndLeavesNoCopy() throws Exception {
        MainActivity activity = start();
        row(activity, R.id.apk_list, 1).performClick();
        activity.findViewById(R.id.backup).performClick();
        // Idle without runJobs: the loading dialog is up while the copy job is still queued, so it
        // can be cancelled mid-job.
        idle();

        // Cancelling the loading dialog asks first; answering no keeps the job and shows the
        // dialog again.
        loadingDialog().cancel();
        idle();
        AlertDialog ask = latestAlert();
        assertEquals(app.getString(R.string.cancel_backup_job_message), message(ask));
        click(ask, AlertDialog.BUTTON_NEGATIVE);
        assertTrue(loadingDialog().isShowing());

        // The second cancel is confirmed; the queued job then runs but leaves no copy, and the
        // snackbar reports it.
        loadingDialog().cancel();
        idle();
        click(latestAlert(), AlertDialog.BUTTON_POSITIVE);
        runJobs();

        assertEquals(app.getString(R.string.backup_apk_job_success_2), snackbar(activity));
        assertFalse(new File(shareFolder(), "com.example.notes_v3.0.apk").exists());
    }
}
