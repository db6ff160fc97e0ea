/*
 * Checks the main list of installed apps: loading and sort order from saved preferences, search,
 * selection and the share button, the sort dialog, the system-app toggle, package broadcasts, the
 * two promo dialogs, a row's context menu and the store links in the drawer. Each test installs
 * fake packages, starts MainActivity through startMain, which also runs the first load, and reads
 * the adapter's labels or the dialogs, intents and preferences left behind. The row labelled
 * Program, the app's own name, appears next to the installed apps.
 */
package br.com.solvenex.android.shareapps;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main screen: loading, searching, selecting and sorting the installed apps.
 */
public class MainScreenTest extends AppTestCase {
    /**
     * Prefix of both the preference keys and their stored values, e.g. KEY + "SORT_BY" holds KEY +
     * "SORT_BY.NAME".
     */
    private static final String KEY = "br.com.solvenex.android.shareapps.PREFERENCE_";

    @Test
    public void listLoadsSortedBySavedPreference() throws Exception {
        installApp("Notes", "com.example.notes", "3.0", 3000);
        installApp("calculator", "com.example.calculator", "1.4", 1000);
        installApp("Maps", "com.example.maps", "11.2", 2000);
        // commit writes at once, so the order is saved before the activity reads it.
        prefs.edit().putString(KEY + "SORT_BY", KEY + "SORT_BY.NAME").putString(KEY + "SORT_TYPE", KEY + "SORT_TYPE.DESC").commit();

        MainActivity activity = startMain().get();

        // Lower-case calculator comes last in descending order, so the name sort ignores case; a
        // plain string comparison would rank lower-case c above every capital and put it first.
        assertEquals(Arrays.asList("Program", "Notes", "Maps", "calculator"), labels(activity, R.id.apk_list));
        assertEquals("Program", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
    }

    @Test
    public void searchFiltersTheListAndAnEmptyQueryBringsItBack() throws Exception {
        installApp("Calculator", "com.example.calculator", "1.4", 1000);
        installApp("Maps", "com.example.maps", "11.2", 2000);
        MainActivity activity = startMain().get();
        SearchView search = (SearchView) ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu()
                .findItem(R.id.search).getActionView();

        // Matching ignores case: CALC finds Calculator.
        search.setQuery("CALC", false);
        assertEquals(Arrays.asList("Calculator"), labels(activity, R.id.apk_list));
        // The package name matches too
        search.setQuery("example.maps", false);
        assertEquals(Arrays.asList("Maps"), labels(activity, R.id.apk_list));
        search.setQuery("", false);
        // Three rows: the two installed apps and Program.
        assertEquals(3, labels(activity, R.id.apk_list).size());
    }

    @Test
    public void tappingRowsShowsTheShareButtonAndSelectAllFlipsEveryRow() throws Exception {
        installApp("Calculator", "com.example.calculator", "1.4", 1000);
        installApp("Maps", "com.example.maps", "11.2", 2000);
        MainActivity activity = startMain().get();
        View fab = activity.findViewById(R.id.share_fab);
        // Checked as not VISIBLE, so either GONE or INVISIBLE passes.
        assertTrue(fab.getVisibility() != View.VISIBLE);

        row(activity, R.id.apk_list, 1).performClick();
        // Runs any work the tap queued before the button is checked.
        runJobs();
        assertEquals(View.VISIBLE, fab.getVisibility());
        assertEquals(1, adapter(activity, R.id.apk_list).getSelectedApks().size());

        // With one row selected, the first press selects all three rows and the second clears
        // them, so the button toggles rather than only clearing.
        activity.findViewById(R.id.clear_selection).performClick();
        assertEquals(3, adapter(activity, R.id.apk_list).getSelectedApks().size());
        activity.findViewById(R.id.clear_selection).performClick();
        runJobs();
        assertEquals(0, adapter(activity, R.id.apk_list).getSelectedApks().size());
        assertTrue(fab.getVisibility() != View.VISIBLE);
    }

    @Test
    public void sortDialogResortsTheListAndStoresTheChoice() throws Exception {
        installApp("Calculator", "com.example.calculator", "1.4", 3000);
        installApp("Notes", "com.example.notes", "3.0", 1000);
        MainActivity activity = startMain().get();
        // With no saved preference the list comes out by name, ascending.
        assertEquals(Arrays.asList("Calculator", "Notes", "Program"), labels(activity, R.id.apk_list));

        drawer(activity, R.id.menu_sort);
        runJobs();
        AlertDialog dialog = latestAlert();
        // Choosing size orders the rows by APK size: Notes at 1000 bytes before Calculator at
        // 3000, then Program.
        dialog.findViewById(R.id.rb_sort_size).performClick();
        click(dialog, AlertDialog.BUTTON_POSITIVE);

        assertEquals(Arrays.asList("Notes", "Calculator", "Program"), labels(activity, R.id.apk_list));
        assertEquals(KEY + "SORT_BY.SIZE", prefs.getString(KEY + "SORT_BY", null));
        // The dialog stores the sort type as well as the field, ascending here.
        assertEquals(KEY + "SORT_TYPE.ASC", prefs.getString(KEY + "SORT_TYPE", null));
    }

    @Test
    public void systemAppsToggleShowsAndHidesThem() throws Exception {
        installApp("Calculator", "com.example.calculator", "1.4", 1000);
        // FLAG_SYSTEM makes Phone a system app, left out of the first list.
        installApp("Phone", "com.android.phone", "15", 1000, ApplicationInfo.FLAG_SYSTEM);
        MainActivity activity = startMain().get();
        assertEquals(Arrays.asList("Calculator", "Program"), labels(activity, R.id.apk_list));

        drawer(activity, R.id.menu_toggle_system_packages);
        // The list changes without runJobs, so the toggle does not wait on a queued background
        // job; the choice is also saved.
        assertEquals(Arrays.asList("Calculator", "Phone", "Program"), labels(activity, R.id.apk_list));
        assertTrue(prefs.getBoolean(KEY + "SHOW_SYSTEM_PACKAGES", false));

        drawer(activity, R.id.menu_toggle_system_packages);
        assertEquals(Arrays.asList("Calculator", "Program"), labels(activity, R.id.apk_list));
    }

    @Test
    public void packageBroadcastsAddAndDropRows() throws Exception {
        PackageInfo calculator = installApp("Calculator", "com.example.calculator", "1.4", 1000);
        MainActivity activity = startMain().get();

        PackageInfo maps = installApp("Maps", "com.example.maps", "11.2", 2000);
        // The broadcast carries the package in its data URI and its uid in EXTRA_UID; the new row
        // shows only after runJobs.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.maps"))
                .putExtra(Intent.EXTRA_UID, maps.applicationInfo.uid));
        runJobs();
        assertEquals(Arrays.asList("Calculator", "Maps", "Program"), labels(activity, R.id.apk_list));

        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.calculator"))
                .putExtra(Intent.EXTRA_UID, calculator.applicationInfo.uid));
        runJobs();
        // Removing the only installed app leaves just Program.
        assertEquals(Arrays.asList("Program"), labels(activity, R.id.apk_list));
    }

    @Test
    public void whatsAppCleanerPromoShowsOnceWhenWhatsAppHasNoCleaner() throws Exception {
        // With this package installed and the cleaner app absent, the first start shows the
        // cleaner promo.
        installApp("WhatsApp", "com.whatsapp", "2.24", 1000);
        startMain();
        AlertDialog promo = latestAlert();
        assertEquals(app.getString(R.string.whats_app_cleaner_promo_message), message(promo));

        click(promo, AlertDialog.BUTTON_POSITIVE);
        // The positive button opens the cleaner's store page.
        assertTrue(nextStarted().getData().toString().startsWith("market://details?id=br.com.solvenex.android.wcleaner"));

        // A second fresh start shows no newer alert: latestAlert still returns the first promo.
        forgetLoadedApps();
        startMain();
        assertSame(promo, latestAlert());
    }

    @Test
    public void duplicateFinderPromoComesBackAfterAWeekUnlessTheFinderIsInstalled() throws Exception {
        // The L makes the multiplication long; the saved time is eight days before now.
        long eightDaysAgo = System.currentTimeMillis() - 8 * 24 * 3600 * 1000L;
        prefs.edit().putLong("SAVED_DUPLICATED_FILES_FINDER_TIME", eightDaysAgo).commit();
        startMain();
        AlertDialog promo = latestAlert();
        assertEquals(app.getString(R.string.duplicated_files_finder_promo_message), message(promo));
        // After showing the promo the app stores a 14-day wait: 14 × 86,400,000 ms =
        // 1,209,600,000.
        assertEquals(1209600000L, prefs.getLong("SAVED_DUPLICATED_FILES_FINDER_TIME_TO_REMEMBER", 0));

        installApp("Duplicated Files Finder", "br.com.solvenex.duplicatedfilesfinder", "1.0", 1000);
        // The saved time moves 30 more days back, so only the installed finder can keep the promo
        // away.
        prefs.edit().putLong("SAVED_DUPLICATED_FILES_FINDER_TIME", eightDaysAgo - 30 * 24 * 3600 * 1000L).commit();
        forgetLoadedApps();
        startMain();
        assertSame(promo, latestAlert());
    }

    @Test
    public void contextMenuOpensTheAppAndItsSystemPages() throws Exception {
        installApp("Calculator", "com.example.calculator", "1.4", 1000);
        MainActivity activity = startMain().get();

        // The menu items start intents: the store page of the package, its settings page by
        // package URI, and an uninstall request.
        contextAction(activity, R.id.apk_list, 0, R.id.menu_view_on_play);
        assertEquals("market://details?id=com.example.calculator", nextStarted().getDataString());
        contextAction(activity, R.id.apk_list, 0, R.id.menu_open_settings);
        assertEquals("package:com.example.calculator", nextStarted().getDataString());
        contextAction(activity, R.id.apk_list, 0, R.id.menu_uninstall_app);
        assertEquals(Intent.ACTION_DELETE, nextStarted().getAction());
        // The test device's calculator has no launcher activity
        contextAction(activity, R.id.apk_list, 0, R.id.menu_launch_app);
        // So launching ends in a toast naming the app by its label.
        assertEquals(app.getString(R.string.failed_to_open_message, "Calculator"), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void drawerOpensTheStoreOrSaysThereIsNone() throws Exception {
        MainActivity activity = startMain().get();

        drawer(activity, R.id.menu_rate_us);
        assertEquals("market://details?id=br.com.solvenex.android.shareapps", nextStarted().getDataString());
        drawer(activity, R.id.menu_more_apps);
        // More apps opens a publisher search in the store rather than one app's page.
        assertEquals("market://search?q=pub:exampledev", nextStarted().getDataString());

        // Now no activity resolves, so rate us falls back to a snackbar instead of starting the
        // store.
        shadowOf(app).checkActivities(true);
        drawer(activity, R.id.menu_rate_us);
        // Idling lets the snackbar be shown before its text is read.
        idle();
        assertEquals(app.getString(R.string.market_not_installed), snackbar(activity));
    }
}
