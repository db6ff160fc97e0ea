/*
 * Main screen that lists installed apps, lets the user select them, and shares or backs them up.
 * Loading, compressing and backing up each run in a headless worker fragment, added under a fixed
 * tag and given its callbacks through getCallbacksFor. The loaded list is kept in the static
 * cachedApps, so a recreated activity reuses it instead of loading again. The worker callbacks
 * drive one progress dialog whose settings live in fields; they are saved in the bundle and
 * replayed in onResume. A package broadcast receiver keeps the list in step with installs and
 * removals, and two promo dialogs may follow a finished load.
 */
package br.com.solvenex.android.shareapps;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApkComparator;
import unnamed.ApkInfo;
import unnamed.ApkListAdapter;
import unnamed.ApkLoadFragment;
import unnamed.ApkTask;
import unnamed.AppActions;
import unnamed.AppVersion;
import unnamed.ContentSelectionLogger;
import unnamed.BackupFragment;
import unnamed.LoaderFragment;
import unnamed.SharingMethodDialog;
import unnamed.SortDialog;
import unnamed.CompressFragment;

public class MainActivity extends ShareAppsActivity implements SharingMethodDialog.SharingMethodListener,
    SortDialog.SortListener, View.OnClickListener, LoaderFragment.CallbacksProvider, ApkLoadFragment.IconListHost,
    BackupFragment.ApkProvider, CompressFragment.CompressHost {

  /**
   * Constants
   */

  private static final String TAG_BACKUP =
      "br.com.solvenex.android.core.FRAGMENT_TAG_WORKER.BACKUP";
  /**
   * Tags of the headless worker fragments; each start method looks its tag up first, so a worker
   * that is still attached is reused instead of a second one being added.
   */
  private static final String TAG_APP_DATA_LOADER =
      "br.com.solvenex.android.core.FRAGMENT_TAG_WORKER.APP_DATA_LOADER";
  private static final String TAG_COMPRESS =
      "br.com.solvenex.android.core.FRAGMENT_TAG_WORKER.COMPRESS_AS_ZIP_OR_BACKUP";
  /**
   * Bundle keys for the loading-dialog state and the deferred FAB share, written in
   * onSaveInstanceState and read back in onCreate.
   */
  private static final String KEY_SHOWING_LOADING_DIALOG =
      "br.com.solvenex.android.shareapps.SAVED_INSTANCE_SHOWING_LOADING_DIALOG";
  private static final String KEY_LOADING_MESSAGE =
      "br.com.solvenex.android.shareapps.SAVED_INSTANCE_LOADING_MESSAGE";
  private static final String KEY_LOADING_CANCELABLE =
      "br.com.solvenex.android.shareapps.SAVED_INSTANCE_LOADING_CANCELABLE";
  private static final String KEY_LOADING_CANCEL_ON_TOUCH_OUTSIDE =
      "br.com.solvenex.android.shareapps.SAVED_INSTANCE_LOADING_CANCEL_ON_TOUCH_OUTSIDE";
  private static final String KEY_OPEN_SHARE_APPS_FROM_FAB =
      "br.com.solvenex.android.shareapps.SAVED_INSTANCE_OPEN_SHARE_APPS_FROM_FAB";
  // Permission request codes
  private static final int ID_BACKUP = 1;
  /**
   * Permission request codes given to requestPermission; onRequestPermissionsResult switches on
   * them to know which job to resume.
   */
  private static final int ID_COMPRESS = 2;
  // Request codes of the dialogs answered in onDialogCancel / onDialogConfirm
  private static final int DIALOG_BACKUP = 1;
  /**
   * Dialog codes share numeric values with the permission codes (DIALOG_BACKUP and ID_BACKUP are
   * both 1), but they arrive through separate callbacks, so they never collide.
   */
  private static final int DIALOG_BACKUP_DONE = 2;
  private static final int DIALOG_COMPRESS = 3;
  private static final int DIALOG_WHATS_APP_CLEANER_PROMO = 4;
  private static final int DIALOG_DUPLICATED_FILES_FINDER_PROMO = 5;
  /**
   * Package names matched case-insensitively against the loaded apps by the promo checks, and put
   * into the market links in onDialogConfirm.
   */
  private static final String WHATS_APP_CLEANER_PACKAGE = "br.com.solvenex.android.wcleaner";
  private static final String DUPLICATED_FILES_FINDER_PACKAGE =
      "br.com.solvenex.duplicatedfilesfinder";

  /**
   * Static data
   */

  public static HashMap<String, Drawable> drawableCache;
  /**
   * Static, like drawableCache, so it outlives an activity instance: onCreate reuses a non-null
   * list and skips the loader, and onBackPressed sets it to null so the next launch loads again.
   */
  private static List<ApkInfo> cachedApps;

  /**
   * Views
   */

  private DrawerLayout drawerLayout;
  private RecyclerView recyclerView;
  private FloatingActionButton fab;
  /**
   * Non-null only while a dialog is on screen; dismissLoadingDialog nulls it, and
   * showLoadingDialog creates one only when it is null, so repeated calls never stack dialogs.
   */
  private ProgressDialog loadingDialog;
  private SearchView.OnQueryTextListener queryListener;
  private NavigationView.OnNavigationItemSelectedListener navListener;
  private ApkListAdapter.SelectionListener adapterListener;
  private DialogInterface.OnCancelListener cancelListener;
  private MenuItem searchMenuItem;

  /**
   * Tasks and callbacks
   */

  private ApkTask.Callback<String> backupCallbacks;
  /**
   * Created lazily by their getters and then reused, so every worker of one kind gets the same
   * callback object for the life of the activity.
   */
  private ApkTask.Callback<List<ApkInfo>> appDataCallbacks;
  private ApkTask.Callback<String> compressCallbacks;

  /**
   * Adapter and data
   */

  private ApkListAdapter adapter;
  /**
   * Explicit list that, when non-empty, wins over the adapter selection in getApks; context-menu
   * share and backup fill it with one app, and a direct share and the backup and compress finish
   * handlers clear it.
   */
  private List<ApkInfo> selectedApps;
  /**
   * One mutable comparator shared by the initial sort, the package receiver and onSortChanged;
   * changing its field or order affects every later sort.
   */
  private ApkComparator comparator;

  /**
   * Flags
   */

  private boolean showSystemPackages;
  /**
   * Set when a permission is granted and consumed in onResume, which calls the matching start
   * method; each start method clears its own flag first.
   */
  private boolean pendingBackup;
  private boolean pendingCompress;
  /**
   * Mirror of the dialog currently shown, so it can be rebuilt after onPause dismissed it or after
   * the activity was recreated.
   */
  private boolean showingLoadingDialog;
  private boolean loadingCancelable;
  private boolean loadingCancelOnTouchOutside;
  /**
   * Set when the FAB share is deferred because handleResult(true) returned true; onResume clears
   * it and shares the adapter selection.
   */
  private boolean openShareFromFab;

  /**
   * Other data
   */

  private String loadingMessage;
  private SharedPreferences prefs;
  /**
   * App whose row opened the context menu, taken from the view tag in onCreateContextMenu and read
   * in onContextItemSelected.
   */
  private ApkInfo contextApp;
  private ActionBarDrawerToggle drawerToggle;
  private BroadcastReceiver packageReceiver;

  // VIEW REFS AND LISTENERS SETUP /////////////////////////////////////////////////////////////////

  private void initSortAndAdapter() {
    // Needs prefs to be set already. A sort preference matching none of the known values leaves
    // the comparator with whatever defaults ApkComparator has.
    selectedApps = new ArrayList<>();
    comparator = new ApkComparator();
    adapter = new ApkListAdapter(getApplicationContext(), ensureDrawableCache());
    adapter.setContextMenuListener(this);

    String sortBy = prefs.getString("br.com.solvenex.android.shareapps.PREFERENCE_SORT_BY",
        "br.com.solvenex.android.shareapps.PREFERENCE_SORT_BY.NAME");
    String sortType = prefs.getString("br.com.solvenex.android.shareapps.PREFERENCE_SORT_TYPE",
        "br.com.solvenex.android.shareapps.PREFERENCE_SORT_TYPE.ASC");
    showSystemPackages = prefs.getBoolean(
        "br.com.solvenex.android.shareapps.PREFERENCE_SHOW_SYSTEM_PACKAGES", false);

    // Selectability follows the show-system-packages preference; the navigation toggle changes
    // both together.
    adapter.setSelectable(showSystemPackages);

    if ("br.com.solvenex.android.shareapps.PREFERENCE_SORT_BY.NAME".equals(sortBy)) {
      comparator.setSortField(ApkComparator.SortField.LABEL);
    } else if ("br.com.solvenex.android.shareapps.PREFERENCE_SORT_BY.SIZE".equals(sortBy)) {
      comparator.setSortField(ApkComparator.SortField.APK_SIZE);
    } else if ("br.com.solvenex.android.shareapps.PREFERENCE_SORT_BY.MODIFIED".equals(sortBy)) {
      comparator.setSortField(ApkComparator.SortField.APK_LAST_MODIFIED);
    }

    if ("br.com.solvenex.android.shareapps.PREFERENCE_SORT_TYPE.ASC".equals(sortType)) {
      comparator.setSortOrder(ApkComparator.SortOrder.ASC);
    } else if ("br.com.solvenex.android.shareapps.PREFERENCE_SORT_TYPE.DESC".equals(sortType)) {
      comparator.setSortOrder(ApkComparator.SortOrder.DESC);
    }
  }

  /**
   * Must run before initViews, which hands navListener and adapterListener to the views; built
   * earlier, they would still be null there.
   */
  private void initListeners() {
    queryListener = new SearchView.OnQueryTextListener() {
      @Override
      public boolean onQueryTextSubmit(String query) {
        ContentSelectionLogger.logSearchRunSelected(getApplicationContext());
        return true;
      }

      @Override
      public boolean onQueryTextChange(String newText) {
        // Each change filters the full cached list, not the current visible rows, so deleting
        // characters brings back rows that were filtered out; an empty query is handled by the
        // adapter.
        adapter.filterApks(cachedApps, newText);
        recyclerView.scrollToPosition(0);
        return true;
      }
    };

    navListener = new NavigationView.OnNavigationItemSelectedListener() {
      @Override
      public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menu_saved_files) {
          SavedAppsActivity.start(MainActivity.this);

        } else if (id == R.id.menu_toggle_system_packages) {
          ContentSelectionLogger.logToggleSystemAppsSelected(getApplicationContext());
          // Flips the flag, mirrors it on the menu item and the adapter, refills the adapter from
          // the full cache, then saves the preference at once instead of waiting for onPause.
          showSystemPackages = !showSystemPackages;
          item.setChecked(showSystemPackages);
          item.setCheckable(showSystemPackages);
          adapter.setSelectable(showSystemPackages);
          adapter.setApks(cachedApps);
          recyclerView.scrollToPosition(0);
          saveShowSystemPackages();

        } else if (id == R.id.menu_sort) {
          ContentSelectionLogger.logSortOptionsSelected(getApplicationContext());
          showDialogFragment(new SortDialog());

        } else if (id == R.id.menu_share_config) {
          ContentSelectionLogger.logShareOptionsSelected(getApplicationContext());
          showDialogFragment(new SharingMethodDialog());

        } else if (id == R.id.menu_rate_us) {
          try {
            ContentSelectionLogger.logRateAppSelected(getApplicationContext());
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" +
                "br.com.solvenex.android.shareapps")));
          } catch (ActivityNotFoundException e) {
            Snackbar.make(recyclerView, R.string.market_not_installed, Snackbar.LENGTH_LONG).show();
          }

        } else if (id == R.id.menu_more_apps) {
          try {
            // Logs the same event as the rate action, then opens a market search.
            ContentSelectionLogger.logRateAppSelected(getApplicationContext());
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" +
                "exampledev")));
          } catch (ActivityNotFoundException e) {
            Snackbar.make(recyclerView, R.string.market_not_installed, Snackbar.LENGTH_LONG).show();
          }

        } else if (id == R.id.menu_about) {
          startActivity(new Intent(getApplicationContext(), AboutActivity.class));

        } else if (id == R.id.menu_translate_app) {
          startActivity(new Intent(getApplicationContext(), TranslateThisAppActivity.class));
        }

        // Every branch, including ids not matched above, ends by closing the drawer and reporting
        // the item as handled.
        drawerLayout.closeDrawers();
        return true;
      }
    };

    adapterListener = new ApkListAdapter.SelectionListener() {
      @Override
      public void onSelectionChanged() {
        // The FAB is visible exactly when at least one app is selected.
        if (adapter.getSelectedApks().size() > 0) {
          fab.show();
        } else {
          fab.hide();
        }
      }
    };
  }

  /**
   * Looks up every view with null checks; fab, recyclerView and drawerLayout are used later
   * without checks, so the layout must contain them.
   */
  private void initViews() {
    NavigationView view = (NavigationView) findViewById(R.id.navigation_view);
    if (view != null) {
      view.setNavigationItemSelectedListener(navListener);
      View headerView = view.getHeaderView(0);
      if (headerView != null) {
        TextView app = (TextView) headerView.findViewById(android.R.id.text1);
        if (app != null) {
          // Header text is the app name, " v" and the version, or "-" in place of the version when
          // it can't be read.
          app.setText(TextUtils.concat(getString(R.string.app_name), " v", getVersionName()));
        }
      }
      Menu menu = view.getMenu();
      if (menu != null) {
        MenuItem item = menu.findItem(R.id.menu_toggle_system_packages);
        if (item != null) {
          // Checked and checkable are both set from the same flag, so when system packages are
          // hidden the item shows no check state.
          item.setChecked(showSystemPackages);
          item.setCheckable(showSystemPackages);
        }
      }
    }

    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    recyclerView = (RecyclerView) findViewById(R.id.apk_list);
    if (recyclerView != null) {
      recyclerView.setLayoutManager(layoutManager);
      recyclerView.setAdapter(adapter);
      adapter.setSelectionListener(adapterListener);
    }

    ImageView clearSelection = (ImageView) findViewById(R.id.clear_selection);
    if (clearSelection != null) {
      clearSelection.setOnClickListener(this);
    }

    fab = (FloatingActionButton) findViewById(R.id.share_fab);
    if (fab != null) {
      fab.setOnClickListener(this);
    }

    ImageView backup = (ImageView) findViewById(R.id.backup);
    if (backup != null) {
      backup.setOnClickListener(this);
    }

    ImageView openMenu = (ImageView) findViewById(R.id.open_menu);
    if (openMenu != null) {
      openMenu.setOnClickListener(this);
    }

    drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
    if (drawerLayout != null) {
      drawerLayout.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START);
    }
  }

  /**
   * Must run after initViews, since drawerLayout is dereferenced here without a null check.
   */
  private void initToolbar() {
    Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);
    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(false);
      actionBar.setHomeButtonEnabled(true);
    }

    drawerToggle = new ActionBarDrawerToggle(
        this, drawerLayout, toolbar, R.string.app_name, R.string.app_name
    );

    drawerLayout.setDrawerListener(drawerToggle);
  }

  // CALLBACKS /////////////////////////////////////////////////////////////////////////////////////

  public ApkTask.Callback<String> getCompressCallbacks() {
    // Compress job callbacks, paired with the CompressFragment added under TAG_COMPRESS.
    if (compressCallbacks == null) {
      compressCallbacks = new ApkTask.Callback<String>() {
        @Override
        public void onCancelled() {
          Snackbar.make(recyclerView, R.string.compressed_apk_job_success_2,
              Snackbar.LENGTH_LONG).show();
        }

        @Override
        public void onFinished() {
          resetAfterFinish();
        }

        @Override
        public void onSuccess(String s) {
          // getApks returns selectedApps when it has entries, otherwise the adapter selection, so
          // a single app from the context menu is shared rather than the whole selection.
          shareApkFiles(getApks());
        }

        @Override
        public void onError(String s) {
          Snackbar.make(recyclerView, R.string.compressed_apk_job_error, Snackbar.LENGTH_LONG)
              .show();
        }

        @Override
        public void onStarted() {
          // Cancelable dialog; cancelling it goes through getCancelListener, which recognises this
          // job by the message stored here.
          showingLoadingDialog = true;
          loadingCancelable = true;
          loadingCancelOnTouchOutside = true;
          loadingMessage = getString(R.string.compressed_dialog_loading);
          showLoadingDialog(loadingMessage, loadingCancelable, loadingCancelOnTouchOutside);
        }

        // Runs from onFinished: clears the explicit list, detaches the worker so startCompress
        // adds a fresh one next time, calls refreshState and closes the dialog.
        private void resetAfterFinish() {
          showingLoadingDialog = false;
          selectedApps.clear();
          removeWorkerFragment(TAG_COMPRESS);
          refreshState();
          dismissLoadingDialog();
        }
      };
    }

    return compressCallbacks;
  }

  /**
   * Backup job callbacks, paired with the BackupFragment added under TAG_BACKUP; same layout as
   * the compress callbacks.
   */
  public ApkTask.Callback<String> getBackupCallbacks() {
    if (backupCallbacks == null) {
      backupCallbacks = new ApkTask.Callback<String>() {
        @Override
        public void onCancelled() {
          Snackbar.make(recyclerView, R.string.backup_apk_job_success_2, Snackbar.LENGTH_LONG)
              .show();
        }

        @Override
        public void onFinished() {
          resetAfterFinish();
        }

        @Override
        public void onSuccess(String s) {
          // The success string gets the value s passed from the worker as its format argument;
          // confirming this dialog leads to handleResult(true) in onDialogConfirm.
          showAlertDialog(DIALOG_BACKUP_DONE, getString(R.string.backup_apk_job_title_success),
              getString(R.string.backup_apk_job_success, s), false);
        }

        @Override
        public void onError(String s) {
          Snackbar.make(recyclerView, R.string.backup_apk_job_error, Snackbar.LENGTH_LONG)
              .show();
        }

        @Override
        public void onStarted() {
          showingLoadingDialog = true;
          loadingCancelable = true;
          loadingCancelOnTouchOutside = true;
          loadingMessage = getString(R.string.backup_dialog_loading);
          showLoadingDialog(loadingMessage, loadingCancelable, loadingCancelOnTouchOutside);
        }

        private void resetAfterFinish() {
          showingLoadingDialog = false;
          selectedApps.clear();
          removeWorkerFragment(TAG_BACKUP);
          refreshState();
          dismissLoadingDialog();
        }
      };
    }

    return backupCallbacks;
  }

  /**
   * Callbacks for the ApkLoadFragment that reads the installed apps.
   */
  public ApkTask.Callback<List<ApkInfo>> getAppDataCallbacks() {
    if (appDataCallbacks == null) {
      appDataCallbacks = new ApkTask.Callback<List<ApkInfo>>() {
        @Override
        public void onCancelled() {

        }

        @Override
        public void onFinished() {
          // After each load this detaches the loader, closes the dialog and starts the promo
          // chain, which shows at most one promo.
          showingLoadingDialog = false;
          removeWorkerFragment(TAG_APP_DATA_LOADER);
          dismissLoadingDialog();
          checkWhatsAppCleanerPromo();
        }

        @Override
        public void onSuccess(List<ApkInfo> apps) {
          // The list is cached, sorted in place with the shared comparator, then given to the
          // adapter, so cachedApps keeps the sorted order.
          cachedApps = apps;
          Collections.sort(apps, comparator);
          adapter.setApks(apps);
        }

        @Override
        public void onError(List<ApkInfo> apps) {

        }

        @Override
        public void onStarted() {
          showingLoadingDialog = true;
          // Not cancelable, so the cancel listener, which only knows the compress and backup jobs,
          // is never reached from this dialog.
          loadingCancelable = false;
          loadingCancelOnTouchOutside = false;
          loadingMessage = getString(R.string.loading);
          showLoadingDialog(loadingMessage, loadingCancelable, loadingCancelOnTouchOutside);
        }
      };
    }

    return appDataCallbacks;
  }

  /**
   * Decides which job is being cancelled by comparing loadingMessage with the compress loading
   * text; any other message is treated as a backup. The dialog is dismissed first, and a confirm
   * dialog is shown. onDialogCancel re-shows the loading dialog, and onDialogConfirm cancels the
   * worker.
   */
  private DialogInterface.OnCancelListener getCancelListener() {
    if (cancelListener == null) {
      cancelListener = new DialogInterface.OnCancelListener() {
        @Override
        public void onCancel(DialogInterface dialog) {
          dismissLoadingDialog();
          String message = getString(R.string.compressed_dialog_loading);
          if (message.equals(loadingMessage)) {
            showAlertDialog(DIALOG_COMPRESS, getString(R.string.cancel_compress_job_title),
                getString(R.string.cancel_compress_job_message));
          } else {
            showAlertDialog(DIALOG_BACKUP, getString(R.string.cancel_backup_job_title),
                getString(R.string.cancel_backup_job_message));
          }
        }
      };
    }

    return cancelListener;
  }

  // VIEW LOGIC ////////////////////////////////////////////////////////////////////////////////////

  private void dismissLoadingDialog() {
    if (loadingDialog != null) {
      loadingDialog.dismiss();
      loadingDialog = null;
    }
  }

  /**
   * The arguments only apply when a new dialog is created; if one is already showing, the call
   * does nothing and its settings stay as they were.
   */
  private void showLoadingDialog(String message, boolean cancelable,
                                 boolean cancelOnTouchOutside) {

    if (loadingDialog == null) {
      loadingDialog = ProgressDialog.show(this, null, message, true);
      loadingDialog.setCancelable(cancelable);
      loadingDialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
      loadingDialog.setOnCancelListener(getCancelListener());
    }
  }

  /**
   * Only forwards to toggleSelectAll when the adapter has rows; an empty list does nothing.
   */
  private void clearSelection() {
    if (adapter.getApks().size() > 0) {
      adapter.toggleSelectAll();
    }
  }

  /**
   * Creates the shared static icon map on first use; the adapter, onDestroy and getIconCache
   * all get the same instance.
   */
  private HashMap<String, Drawable> ensureDrawableCache() {
    if (drawableCache == null) {
      drawableCache = new HashMap<>();
    }

    return drawableCache;
  }

  /**
   * Any failure, including a missing package entry, is printed and "-" is returned.
   */
  private String getVersionName() {
    PackageInfo pInfo;
    String version = "-";
    try {
      pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
      version = pInfo.versionName;
    } catch (Throwable e) {
      e.printStackTrace();
    }

    return version;
  }

  /**
   * Created once and reused, so registerPackageReceiver and the unregister call in onDestroy act
   * on the same object.
   */
  public BroadcastReceiver getPackageReceiver() {
    if (packageReceiver == null) {
      packageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
          if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
            try {
              // EXTRA_UID defaults to -1 when absent; the lookup is then left to getAppByUid, and
              // a null result adds nothing.
              int uid = intent.getIntExtra(Intent.EXTRA_UID, -1);
              ApkInfo app = AppActions.getAppByUid(getApplicationContext(), uid,
              drawableCache);
              if (app != null) {
                // The new app is appended to the adapter list and that list is re-sorted with the
                // shared comparator, so it lands in the current order.
                adapter.getApks().add(app);
                adapter.sortApks(comparator);
              }

            } catch (Exception e) {
              e.printStackTrace();
            }
          } else if (Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction())) {
            try {
              // Removal goes through the cached list and the explicit selection by uid, then the
              // adapter is refilled from the cache; any exception is ignored.
              List<ApkInfo> list = cachedApps;
              int uid = intent.getIntExtra(Intent.EXTRA_UID, -1);
              AppActions.removeAppByUid(uid, list);
              AppActions.removeAppByUid(uid, selectedApps);
              adapter.setApks(list);

            } catch (Exception e) { }
          }
        }
      };
    }

    return packageReceiver;
  }

  /**
   * The "package" data scheme is needed because package broadcasts carry package URIs; a filter
   * without a scheme would match none of them.
   */
  private void registerPackageReceiver() {
    IntentFilter filter = new IntentFilter();
    filter.addAction(Intent.ACTION_PACKAGE_ADDED);
    filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
    filter.addDataScheme("package");
    registerReceiver(getPackageReceiver(), filter);
  }

  // LOGIC CONTINUED ///////////////////////////////////////////////////////////////////////////////

  private void saveShowSystemPackages() {
    // apply writes in the background; called from the toggle and from onPause.
    prefs.edit()
        .putBoolean("br.com.solvenex.android.shareapps.PREFERENCE_SHOW_SYSTEM_PACKAGES",
            showSystemPackages)
        .apply();
  }

  /**
   * Chooses between direct sharing and the compress worker. With defaults, one app, no renamed
   * extension and no duplicate names, shareApkFiles runs directly; three selected apps go to
   * startCompress. A sharing method other than BOTH or DEVICE_APK always shares directly.
   */
  private void shareApps(List<ApkInfo> apps) {
    boolean changeFileExtension = prefs.getBoolean(
        "br.com.solvenex.android.shareapps.PREFERENCE_SHARING_CHANGE_FILE_EXTENSION", false);
    boolean hasDuplicates = adapter.hasDuplicateFileNames();
    String sharingMethod = prefs.getString(
        "br.com.solvenex.android.shareapps.PREFERENCE_SHARING_METHOD",
        "br.com.solvenex.android.shareapps.PREFERENCE_SHARING_METHOD.DEVICE_APK");

    // Several apps, renamed extensions or clashing file names go through the compress worker
    if ((apps.size() > 1 || changeFileExtension || hasDuplicates) &&
        ("br.com.solvenex.android.shareapps.PREFERENCE_SHARING_METHOD.BOTH".equals(sharingMethod)
        || "br.com.solvenex.android.shareapps.PREFERENCE_SHARING_METHOD.DEVICE_APK".equals
        (sharingMethod))) {
      // Compression starts with no list argument; the worker gets its apps later through getApks.
      startCompress();

    } else {
      shareApkFiles(apps);
      selectedApps.clear();
    }
  }

  private void shareApkFiles(List<ApkInfo> apps) {
    AppActions.shareApps(this, apps);
  }

  /**
   * Replaces the explicit list with this one app, so the compress worker's getApks returns only
   * it; a direct share clears the list again.
   */
  private void shareSingleApp(ApkInfo app) {
    selectedApps.clear();
    selectedApps.add(app);
    shareApps(selectedApps);
  }

  /**
   * Clears pendingCompress before anything else so onResume can't start it twice. Without
   * permission it requests ID_COMPRESS, and the grant comes back through
   * onRequestPermissionsResult and onResume. The transaction is committed allowing state loss.
   */
  protected void startCompress() {
    pendingCompress = false;

    if (hasStoragePermission()) {
      Fragment fragment = getSupportFragmentManager().findFragmentByTag(TAG_COMPRESS);

      if (!(fragment instanceof CompressFragment)) {
        fragment = new CompressFragment();
        getSupportFragmentManager().beginTransaction()
            .add(fragment, TAG_COMPRESS)
            .commitAllowingStateLoss();
      }

    } else {
      requestPermission(ID_COMPRESS);
    }
  }

  /**
   * Does nothing when no CompressFragment is attached under the tag.
   */
  protected void cancelCompressTask() {
    Fragment fragment = getSupportFragmentManager().findFragmentByTag(TAG_COMPRESS);
    if ((fragment != null) && (fragment instanceof CompressFragment)) {
      ((CompressFragment) fragment).cancel();
    }
  }

  protected void cancelBackupTask() {
    Fragment fragment = getSupportFragmentManager().findFragmentByTag(TAG_BACKUP);
    if ((fragment != null) && (fragment instanceof BackupFragment)) {
      ((BackupFragment) fragment).cancel();
    }
  }

  /**
   * Same flow as startCompress with BackupFragment and ID_BACKUP, but committed with plain commit.
   */
  protected void startBackup() {
    pendingBackup = false;

    if (hasStoragePermission()) {
      Fragment fragment = getSupportFragmentManager().findFragmentByTag(TAG_BACKUP);

      if (!(fragment instanceof BackupFragment)) {
        fragment = new BackupFragment();
        getSupportFragmentManager().beginTransaction()
            .add(fragment, TAG_BACKUP)
            .commit();
      }

    } else {
      requestPermission(ID_BACKUP);
    }
  }

  /**
   * No permission step; reuses an ApkLoadFragment still attached under its tag.
   */
  protected void startAppDataLoader() {
    Fragment f = getSupportFragmentManager().findFragmentByTag(TAG_APP_DATA_LOADER);
    if (!(f instanceof ApkLoadFragment)) {
      ApkLoadFragment fragment = new ApkLoadFragment();
      getSupportFragmentManager().beginTransaction()
          .add(fragment, TAG_APP_DATA_LOADER)
          .commit();
    }
  }

  /**
   * Reached after every load. The promo shows only when the first hard-coded package is installed
   * and the cleaner package is not, and only if it was never shown before. The shown flag is saved
   * before the dialog appears, so it shows at most once. The scan stops early once both packages
   * are found.
   */
  private void checkWhatsAppCleanerPromo() {
    if (cachedApps != null &&
        !prefs.getBoolean("SAVED_WHATS_APP_CLEANER_SHOWED", false)) {

      boolean whatsAppPresent = false;
      boolean whatsAppCleanerPresent = false;

      for (ApkInfo app : cachedApps) {
        if (app == null) {
          continue;
        }
        if ("com.whatsapp".equalsIgnoreCase(app.getApkName())) {
          whatsAppPresent = true;
          if (whatsAppCleanerPresent) {
            break;
          }
          continue;
        }
        if (WHATS_APP_CLEANER_PACKAGE.equalsIgnoreCase(app.getApkName())) {
          whatsAppCleanerPresent = true;
          if (whatsAppPresent) {
            break;
          }
        }
      }

      if (whatsAppPresent && !whatsAppCleanerPresent) {
        prefs.edit().putBoolean("SAVED_WHATS_APP_CLEANER_SHOWED", true).apply();
        refreshState();
        showAlertDialog(DIALOG_WHATS_APP_CLEANER_PROMO,
            getString(R.string.whats_app_cleaner_promo_title),
            getString(R.string.whats_app_cleaner_promo_message),
            true);
        // Returning here skips the duplicate-finder promo, so one load never shows both promos.
        return;
      }
    }

    checkDuplicateFinderPromo();
  }

  /**
   * Skipped when the finder package is installed. On the first run the time key is missing, so the
   * current time is stored and nothing is shown: the default equals now, and 0 is not greater than
   * the limit. On a later load more than the stored delay (a week at first) after the stored time,
   * the promo shows and the time resets to now.
   */
  private void checkDuplicateFinderPromo() {
    if (cachedApps != null) {
      boolean hasDuplicateFinder = false;
      for (ApkInfo app : cachedApps) {
        if (app == null) {
          continue;
        }
        if (DUPLICATED_FILES_FINDER_PACKAGE.equalsIgnoreCase(app.getApkName())) {
          hasDuplicateFinder = true;
          break;
        }
      }

      if (!hasDuplicateFinder) {
        String key = "SAVED_DUPLICATED_FILES_FINDER_TIME";
        String key2 = "SAVED_DUPLICATED_FILES_FINDER_TIME_TO_REMEMBER";
        boolean hasExpirationTime = prefs.contains(key);
        long now = System.currentTimeMillis();
        long expiration = prefs.getLong(key, now);
        long expirationDelay = prefs.getLong(key2, DateUtils.WEEK_IN_MILLIS);
        // Show the promo again once the stored delay has passed since it was last shown
        if (now - expiration > expirationDelay) {
          // The stored delay grows by a week on each show until it reaches four weeks.
          if (expirationDelay < 4 * DateUtils.WEEK_IN_MILLIS) {
            expirationDelay += DateUtils.WEEK_IN_MILLIS;
          }
          prefs.edit()
              .putLong(key, now)
              .putLong(key2, expirationDelay)
              .apply();
          showAlertDialog(DIALOG_DUPLICATED_FILES_FINDER_PROMO, null,
              getString(R.string.duplicated_files_finder_promo_message), true);
        } else if (!hasExpirationTime) {
          prefs.edit()
              .putLong(key, now)
              .apply();
        }
      }
    }
  }


  // ACTIVITY LIFECYCLE ////////////////////////////////////////////////////////////////////////////

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // The init order is required: prefs before initSortAndAdapter, listeners before views, and
    // views before the toolbar.
    super.onCreate(savedInstanceState);
    setContentView(R.layout.main_activity);

    prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
    initSortAndAdapter();
    initListeners();
    initViews();
    initToolbar();
    initCommon();
    registerPackageReceiver();

    // Only the saved fields are restored here; the dialog itself is rebuilt in onResume from
    // showingLoadingDialog.
    if (savedInstanceState != null) {
      showingLoadingDialog = savedInstanceState.getBoolean(KEY_SHOWING_LOADING_DIALOG, false);
      loadingCancelable = savedInstanceState.getBoolean(KEY_LOADING_CANCELABLE, false);
      loadingCancelOnTouchOutside = savedInstanceState.getBoolean
          (KEY_LOADING_CANCEL_ON_TOUCH_OUTSIDE, false);
      loadingMessage = savedInstanceState.getString(KEY_LOADING_MESSAGE);
      openShareFromFab = savedInstanceState.getBoolean(KEY_OPEN_SHARE_APPS_FROM_FAB, false);
    }

    // A cached list from an earlier instance is reused directly; otherwise the FAB stays hidden
    // until a load and a selection exist.
    if (cachedApps == null) {
      fab.hide();
      startAppDataLoader();
    } else {
      adapter.setApks(cachedApps);
      if (adapter.getSelectedApks().size() == 0) {
        fab.hide();
      }
    }
  }

  /**
   * The icon drawables live in static storage beyond this activity; clearing their callbacks
   * detaches them from this instance's views. Then the receiver registered in onCreate is
   * unregistered.
   */
  @Override
  protected void onDestroy() {

    for (Map.Entry<String, Drawable> entry : ensureDrawableCache().entrySet()) {
      if (entry.getValue() != null) {
        entry.getValue().setCallback(null);
      }
    }

    for (ApkInfo apk : adapter.getApks()) {
      if (apk.getIcon() != null) {
        apk.getIcon().setCallback(null);
      }
    }

    unregisterReceiver(getPackageReceiver());
    super.onDestroy();
  }

  /**
   * Syncs the drawer indicator once the restored drawer state is applied.
   */
  @Override
  protected void onPostCreate(Bundle savedInstanceState) {
    super.onPostCreate(savedInstanceState);
    drawerToggle.syncState();
  }

  /**
   * Dismisses the dialog without clearing showingLoadingDialog, so onResume shows it again.
   */
  @Override
  protected void onPause() {
    saveShowSystemPackages();
    dismissLoadingDialog();
    super.onPause();
  }

  /**
   * Replays work deferred while the activity was not resumed: the loading dialog,
   * permission-granted jobs and a deferred FAB share.
   */
  @Override
  protected void onResume() {
    super.onResume();
    if (showingLoadingDialog) {
      showLoadingDialog(loadingMessage, loadingCancelable, loadingCancelOnTouchOutside);
    }
    if (pendingBackup) {
      startBackup();
    }
    if (pendingCompress) {
      startCompress();
    }
    if (openShareFromFab) {
      openShareFromFab = false;
      shareApps(adapter.getSelectedApks());
    }
  }

  /**
   * Saves only the dialog mirror and the deferred-share flag; the app list survives through the
   * static cache instead.
   */
  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putBoolean(KEY_SHOWING_LOADING_DIALOG, showingLoadingDialog);
    outState.putBoolean(KEY_LOADING_CANCELABLE, loadingCancelable);
    outState.putBoolean(KEY_LOADING_CANCEL_ON_TOUCH_OUTSIDE, loadingCancelOnTouchOutside);
    outState.putString(KEY_LOADING_MESSAGE, loadingMessage);
    outState.putBoolean(KEY_OPEN_SHARE_APPS_FROM_FAB, openShareFromFab);
  }

  /**
   * Lets the drawer toggle adjust its indicator to the new configuration.
   */
  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    drawerToggle.onConfigurationChanged(newConfig);
  }

  // ACTION BAR LOGIC //////////////////////////////////////////////////////////////////////////////

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // The search view is tied to queryListener, so typing filters the list; expand and collapse
    // are only logged, and both return true so the action is allowed.
    MenuInflater inflater = getMenuInflater();
    inflater.inflate(R.menu.main_menu, menu);

    searchMenuItem = menu.findItem(R.id.search);
    SearchView view = (SearchView) MenuItemCompat.getActionView(searchMenuItem);
    view.setQueryHint(getString(R.string.search_hint));
    view.setOnQueryTextListener(queryListener);
    MenuItemCompat.setOnActionExpandListener(searchMenuItem, new MenuItemCompat
        .OnActionExpandListener() {
      @Override
      public boolean onMenuItemActionCollapse(MenuItem item) {
        ContentSelectionLogger.logSearchCloseSelected(getApplicationContext());
        return true;
      }

      @Override
      public boolean onMenuItemActionExpand(MenuItem item) {
        ContentSelectionLogger.logSearchOpenSelected(getApplicationContext());
        return true;
      }
    });

    return super.onCreateOptionsMenu(menu);
  }

  /**
   * The drawer toggle gets the item first; only items it does not handle reach the superclass.
   */
  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    return drawerToggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
  }

  /**
   * Expands the toolbar search item when a search is requested, if the menu has been created.
   */
  @Override
  public boolean onSearchRequested() {
    if (searchMenuItem != null) {
      MenuItemCompat.expandActionView(searchMenuItem);
    }
    return super.onSearchRequested();
  }

  /**
   * Back first closes an open drawer. Otherwise the activity finishes and the static cache is
   * dropped, so the next start loads fresh data.
   */
  @Override
  public void onBackPressed() {
    if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
      drawerLayout.closeDrawers();

    } else {
      super.onBackPressed();
      cachedApps = null;
    }
  }

  // OTHER LISTENERS ///////////////////////////////////////////////////////////////////////////////

  @Override
  public void onDialogCancel(int requestCode, boolean cancelled, Bundle data) {
    // Declining the cancel-job dialog brings back the loading dialog with the stored settings,
    // since the cancel listener had dismissed it.
    if ((requestCode == DIALOG_BACKUP) || (requestCode == DIALOG_COMPRESS)) {
      showLoadingDialog(loadingMessage, loadingCancelable, loadingCancelOnTouchOutside);

    } else if (requestCode == DIALOG_WHATS_APP_CLEANER_PROMO) {
      ContentSelectionLogger.logDownloadCancelled(getApplicationContext());
    }
  }

  /**
   * Used by the compress success callback and, through BackupFragment.ApkProvider, by the workers.
   * It returns null only when the adapter doesn't exist yet.
   */
  @Override
  public List<ApkInfo> getApks() {
    if ((selectedApps != null) && (selectedApps.size() > 0)) {
      return selectedApps;

    } else if (adapter != null) {
      return adapter.getSelectedApks();
    }

    return null;
  }

  /**
   * Confirming a cancel dialog cancels the attached worker; its onFinished then does the cleanup.
   * Promo confirmations open the market page, with a snackbar if no market app is installed.
   */
  @Override
  public void onDialogConfirm(int requestCode, boolean confirmed, Bundle data) {
    if (requestCode == DIALOG_BACKUP) {
      cancelBackupTask();

    } else if (requestCode == DIALOG_COMPRESS) {
      cancelCompressTask();

    } else if (requestCode == DIALOG_WHATS_APP_CLEANER_PROMO) {
      try {
        ContentSelectionLogger.logDownloadSuccess(getApplicationContext());
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" +
            WHATS_APP_CLEANER_PACKAGE + "&utm_source=shareapps&utm_medium=dialog&utm_content" +
            "=startup_dialog&utm_campaign=shareapps" + AppVersion.getVersionName(this))));
      } catch (ActivityNotFoundException e) {
        Snackbar.make(recyclerView, R.string.market_not_installed, Snackbar.LENGTH_LONG).show();
      }

    } else if (requestCode == DIALOG_BACKUP_DONE) {
      handleResult(true);

    } else if (requestCode == DIALOG_DUPLICATED_FILES_FINDER_PROMO) {
      try {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" +
            DUPLICATED_FILES_FINDER_PACKAGE + "&utm_source=shareapps&utm_medium=dialog&utm_content" +
            "=startup_dialog&utm_campaign=shareapps" + AppVersion.getVersionName(this))));
      } catch (ActivityNotFoundException e) {
        Snackbar.make(recyclerView, R.string.market_not_installed, Snackbar.LENGTH_LONG).show();
      }
    }
  }

  /**
   * The FAB shares the adapter selection right away unless handleResult(true) returns true, in
   * which case openShareFromFab defers the share to the next onResume.
   */
  @Override
  public void onClick(View v) {
    if (v.getId() == R.id.share_fab) {
      ContentSelectionLogger.logTopShareSelected(this);
      if (adapter.getSelectedApks().size() > 0) {
        if (!handleResult(true)) {
          shareApps(adapter.getSelectedApks());

        } else {
          openShareFromFab = true;
        }

      } else {
        Snackbar.make(recyclerView, R.string.no_apps_selected, Snackbar.LENGTH_SHORT)
            .show();
      }

    } else if (v.getId() == R.id.clear_selection) {
      ContentSelectionLogger.logToggleSelectAllSelected(this);
      clearSelection();

    } else if (v.getId() == R.id.backup) {
      ContentSelectionLogger.logTopBackupSelected(this);
      // The check looks at the adapter selection, but the backup worker reads its list through
      // getApks, where a non-empty explicit list takes precedence.
      if (adapter.getSelectedApks().size() > 0) {
        startBackup();

      } else {
        Snackbar.make(recyclerView, R.string.no_apps_selected, Snackbar.LENGTH_SHORT).show();
      }

    } else if (v.getId() == R.id.open_menu) {
      // The drawer is opened, and the event logged, only when it is not already visible.
      if (!drawerLayout.isDrawerVisible(GravityCompat.START)) {
        ContentSelectionLogger.logOpenLeftMenuSelected(this);
        drawerLayout.openDrawer(GravityCompat.START);
      }
    }
  }


  /**
   * Context menu
   */

  @Override
  public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
    // The row's ApkInfo comes from the clicked view's tag; a null tag makes onContextItemSelected
    // fall through to the superclass.
    super.onCreateContextMenu(menu, v, menuInfo);
    MenuInflater inflater = getMenuInflater();
    inflater.inflate(R.menu.apk_menu, menu);
    contextApp = (ApkInfo) v.getTag();
  }

  /**
   * Items not handled here, or any item when contextApp is null, go to the superclass, whose
   * result is returned.
   */
  @Override
  public boolean onContextItemSelected(MenuItem item) {
    boolean result = false;

    if (contextApp != null) {
      result = true;
      ApkInfo app = contextApp;
      switch (item.getItemId()) {
        case R.id.menu_launch_app:
          ContentSelectionLogger.logOpenAppSelected(this);
          AppActions.launchApp(this, app);
          break;

        case R.id.menu_view_on_play:
          ContentSelectionLogger.logViewOnPlaySelected(this);
          AppActions.openInMarket(this, app);
          break;

        case R.id.menu_uninstall_app:
          ContentSelectionLogger.logUninstallSelected(this);
          AppActions.uninstallApp(this, app);
          break;

        case R.id.menu_share_app:
          ContentSelectionLogger.logShareSelected(this);
          shareSingleApp(app);
          break;

        case R.id.menu_backup_app:
          ContentSelectionLogger.logBackupSelected(this);
          // Same single-app pattern as shareSingleApp, so the backup worker sees only this app
          // through getApks.
          selectedApps.clear();
          selectedApps.add(app);
          startBackup();
          break;

        case R.id.menu_open_settings:
          ContentSelectionLogger.logSettingsSelected(this);
          AppActions.openAppSettings(this, app);
          break;

        default:
          result = false;
          break;
      }
    }

    if (!result) {
      result = super.onContextItemSelected(item);
    }

    return result;
  }

  /**
   * Other data
   */

  @Override
  public boolean isChangeFileExtension() {
    return prefs.getBoolean(
        "br.com.solvenex.android.shareapps.PREFERENCE_SHARING_CHANGE_FILE_EXTENSION", false);
  }

  /**
   * Empty body: the sharing-method choice is read from preferences when sharing happens.
   */
  @Override
  public void onSharingMethodChanged(SharingMethodDialog.SharingMethodListener.SharingMethod sharingMethod) {

  }

  /**
   * Changes the shared comparator and re-sorts the adapter list. Later package additions and new
   * loads use the new order as well.
   */
  @Override
  public void onSortChanged(SortDialog.SortListener.SortBy sortBy,
                            SortDialog.SortListener.SortOrder sortOrder) {
    switch (sortBy) {
      case MODIFIED:
        comparator.setSortField(ApkComparator.SortField.APK_LAST_MODIFIED);
        break;
      case NAME:
        comparator.setSortField(ApkComparator.SortField.LABEL);
        break;
      case SIZE:
        comparator.setSortField(ApkComparator.SortField.APK_SIZE);
        break;
    }

    switch (sortOrder) {
      case ASC:
        comparator.setSortOrder(ApkComparator.SortOrder.ASC);
        break;
      case DESC:
        comparator.setSortOrder(ApkComparator.SortOrder.DESC);
        break;
    }

    adapter.sortApks(comparator);
  }

  /**
   * Always false.
   */
  @Override
  public boolean isShowIcons() {
    return false;
  }

  /**
   * Maps each worker type to its callbacks: ApkLoadFragment to app data, BackupFragment to backup,
   * CompressFragment to compress. Any other type gets null.
   */
  @Override
  public ApkTask.Callback getCallbacksFor(LoaderFragment loaderFragment) {
    if (loaderFragment instanceof ApkLoadFragment) {
      return getAppDataCallbacks();
    }
    if (loaderFragment instanceof BackupFragment) {
      return getBackupCallbacks();
    }
    if (loaderFragment instanceof CompressFragment) {
      return getCompressCallbacks();
    }

    return null;
  }

  /**
   * Returns the shared icon cache, creating it if needed.
   */
  @Override
  public HashMap<String, Drawable> getIconCache() {
    return ensureDrawableCache();
  }

  /**
   * Denials that allow a rationale offer a retry that calls the start method again. Other denials
   * offer the app's system settings page. A grant only sets the pending flag; onResume then starts
   * the job.
   */
  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                         @NonNull int[] grantResults) {

    boolean showRationale = shouldShowRationale();

    switch (requestCode) {
      case ID_BACKUP: {
        if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
          pendingBackup = true;

        } else {
          if (showRationale) {
            Snackbar.make(recyclerView, R.string.backup_apk_job_error, Snackbar.LENGTH_LONG)
                .setAction(R.string.Ok, new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                    startBackup();
                  }
                }).show();

          } else {
            Snackbar.make(recyclerView, R.string.backup_enable_permission, Snackbar.LENGTH_LONG)
                .setAction(R.string.enable, new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                    intent.setData(uri);
                    startActivity(intent);
                  }
                }).show();
          }
        }
        break;
      }

      case ID_COMPRESS: {
        if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
          pendingCompress = true;

        } else {
          if (showRationale) {
            Snackbar.make(recyclerView, R.string.compressed_apk_job_error, Snackbar.LENGTH_LONG)
                .setAction(R.string.Ok, new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                    startCompress();
                  }
                }).show();

          } else {
            // The compress branch reuses the backup permission text for its settings prompt.
            Snackbar.make(recyclerView, R.string.backup_enable_permission, Snackbar.LENGTH_LONG)
                .setAction(R.string.enable, new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                    intent.setData(uri);
                    startActivity(intent);
                  }
                }).show();
          }
        }
        break;
      }
      default: {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
      }
    }
  }

}
