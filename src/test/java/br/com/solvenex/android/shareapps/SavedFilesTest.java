/*
 * Checks SavedAppsActivity against real files: writeFiles makes two APKs in the share folder and
 * one file in its temp folder, open reaches the screen through the drawer and runs its queued
 * load, and each test reads the list, the summary line and the folders on disk after a delete, a
 * clear or a permission result. The totals read in 1024-based units, e.g. 2048 + 1024 bytes shows
 * as 3.0 KiB.
 */
package br.com.solvenex.android.shareapps;

import android.Manifest;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The saved files screen, opened from the drawer, on files written into the share and temp
 * folders: a.apk (2 KiB) and b.apk (1 KiB) saved, 4 KiB of temporary files.
 */
public class SavedFilesTest extends AppTestCase {

    private static File write(String name, int size) throws Exception {
        File file = new File(shareFolder(), name);
        // Creates the share folder, and temp under it, when missing, since RandomAccessFile cannot
        // create a file in a folder that does not exist.
        file.getParentFile().mkdirs();
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            out.setLength(size);
        }
        return file;
    }

    private void writeFiles() throws Exception {
        write("a.apk", 2048);
        write("b.apk", 1024);
        // This file ends in .apk.zip, yet it counts only toward the temporary total and never
        // shows in the list.
        write("temp/c.apk.zip", 4096);
    }

    private SavedAppsActivity open() throws Exception {
        MainActivity main = startMain().get();
        drawer(main, R.id.menu_saved_files);
        // The screen is built from the intent the drawer started; runJobs then finishes its queued
        // loading.
        SavedAppsActivity activity = Robolectric.buildActivity(SavedAppsActivity.class, nextStarted()).setup().get();
        runJobs();
        return activity;
    }

    private static String summary(SavedAppsActivity activity) {
        return ((TextView) activity.findViewById(android.R.id.text2)).getText().toString();
    }

    private void confirm(SavedAppsActivity activity, int action) {
        // The action opens a confirmation; idle shows it, the positive button confirms, and
        // runJobs completes the queued work before the test looks at the disk.
        activity.findViewById(action).performClick();
        idle();
        click(latestAlert(), AlertDialog.BUTTON_POSITIVE);
        runJobs();
    }

    @Test
    public void listsTheSavedApksWithBothTotals() throws Exception {
        writeFiles();
        SavedAppsActivity activity = open();

        assertEquals(Arrays.asList("a.apk", "b.apk"), labels(activity, R.id.id_apps_list));
        // 2048 + 1024 = 3072 bytes, 3.0 KiB saved; the temp file's 4096 bytes make 4.0 KiB.
        assertEquals("Saved APKs: 3.0 KiB · Temporary files: 4.0 KiB", summary(activity));
        // text1 is the empty-state message, hidden while files are listed.
        assertEquals(View.GONE, activity.findViewById(android.R.id.text1).getVisibility());
    }

    @Test
    public void emptyFoldersShowTheEmptyState() throws Exception {
        SavedAppsActivity activity = open();

        assertEquals(View.VISIBLE, activity.findViewById(android.R.id.text1).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.id_apps_list).getVisibility());
    }

    @Test
    public void deletingAllSelectedFilesAfterConfirmingLowersTheTotal() throws Exception {
        writeFiles();
        SavedAppsActivity activity = open();

        // Here this button selects every listed file, so the delete that follows takes both.
        activity.findViewById(R.id.action_share).performClick();
        confirm(activity, R.id.action_delete);

        // Only temp is left in the share folder and its total is untouched; zero bytes shows as 0
        // B.
        assertEquals(Collections.singletonList("temp"), Arrays.asList(shareFolder().list()));
        assertEquals(Collections.emptyList(), labels(activity, R.id.id_apps_list));
        assertEquals("Saved APKs: 0 B · Temporary files: 4.0 KiB", summary(activity));
    }

    @Test
    public void contextMenuDeletesThatFileOnly() throws Exception {
        writeFiles();
        SavedAppsActivity activity = open();

        // No confirmation follows: the row's delete item removes that file at once.
        contextAction(activity, R.id.id_apps_list, 0, R.id.action_app_delete);

        assertFalse(new File(shareFolder(), "a.apk").exists());
        assertEquals(Arrays.asList("b.apk"), labels(activity, R.id.id_apps_list));
        assertEquals("Saved APKs: 1.0 KiB · Temporary files: 4.0 KiB", summary(activity));
    }

    @Test
    public void clearingAfterConfirmingEmptiesTheTempFolder() throws Exception {
        writeFiles();
        SavedAppsActivity activity = open();

        confirm(activity, R.id.action_clear);

        // Clearing removes the temp folder itself, not only its contents, and leaves the saved
        // APKs.
        assertFalse(new File(shareFolder(), "temp").exists());
        assertTrue(new File(shareFolder(), "a.apk").exists());
        assertEquals("Saved APKs: 3.0 KiB · Temporary files: 0 B", summary(activity));
    }

    @Test
    public void deletingWithNothingSelectedSaysSo() throws Exception {
        writeFiles();
        SavedAppsActivity activity = open();

        activity.findViewById(R.id.action_delete).performClick();
        // Idle without runJobs: with nothing selected no job is queued, only the snackbar.
        idle();

        assertEquals(app.getString(R.string.status_no_apps_selected), snackbar(activity));
        assertTrue(new File(shareFolder(), "a.apk").exists());
    }

    @Test
    public void anInterruptedPermissionRequestCountsAsDenied() throws Exception {
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SavedAppsActivity activity = open();

        // Empty permission and result arrays, as an interrupted request delivers them, end in the
        // same message as a denial.
        activity.onRequestPermissionsResult(3, new String[0], new int[0]);
        idle();

        assertEquals(app.getString(R.string.status_grant_storage_permission), snackbar(activity));
    }
}
