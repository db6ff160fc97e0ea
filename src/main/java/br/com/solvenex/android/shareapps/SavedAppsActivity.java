/*
 * Shows the saved APK files and the byte totals of the share folder and the temp folder, and runs
 * three background jobs: loading the list, deleting the selected APKs and clearing the temp
 * folder. Each job is a headless worker fragment added under its own tag, and the fragment gets
 * its callbacks from getCallbacksFor according to its type. Those callbacks update the totals,
 * the shared list and a progress dialog whose settings are kept in fields, so onResume and a
 * recreated activity can show it again. Storage permission guards every job. An answer that cannot
 * be acted on at once sets a pending flag, and onResume retries that job. The static appList keeps
 * the loaded list across recreation until start() clears it.
 */
package br.com.solvenex.android.shareapps;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApkComparator;
import unnamed.ApkInfo;
import unnamed.ApkListAdapter;
import unnamed.ApkTask;
import unnamed.ClearCacheFragment;
import unnamed.ContentSelectionLogger;
import unnamed.DeleteApksTask;
import unnamed.DeleteApksFragment;
import unnamed.ApkListFragment;
import unnamed.LoadApkListTask;
import unnamed.LoaderFragment;
import unnamed.StorageUtils;

public class SavedAppsActivity extends ShareAppsActivity implements View.OnClickListener, LoaderFragment.CallbacksProvider,
    DeleteApksFragment.ApksProvider, ApkListFragment.IconCacheHost
{
    //--[ Internal State Constants ]----------------------------------------------------------------

    private final String selectedAppsKey = "br.com.solvenex.android.shareapps.SAVED_INSTANCE_SELECTED_APPS_PACKAGES";
    /**
     * Keys that onSaveInstanceState writes and onCreate reads back; each key pairs one saved field
     * with its restore step.
     */
    private final String shareAppFolderSizeKey = "br.com.solvenex.android.shareapps.SAVED_INSTANCE_SHARE_APP_FOLDER_SIZE";
    private final String tempFolderSizeKey = "br.com.solvenex.android.shareapps.SAVED_INSTANCE_TEMP_FOLDER_SIZE";
    private final String showingLoadingDialogKey = "br.com.solvenex.android.shareapps.SAVED_INSTANCE_SHOWING_LOADING_DIALOG";
    private final String loadingMessageKey = "br.com.solvenex.android.shareapps.SAVED_INSTANCE_LOADING_MESSAGE";
    private final String loadingCancelableKey = "br.com.solvenex.android.shareapps.SAVED_INSTANCE_LOADING_CANCELABLE";
    private final String loadingCancelOnTouchOutsideKey = "br.com.solvenex.android.shareapps.SAVED_INSTANCE_LOADING_CANCEL_ON_TOUCH_OUTSIDE";

    //--[ Private Constants ]-----------------------------------------------------------------------

    private final String clearTempFolderTag = "br.com.solvenex.android.core.FRAGMENT_TAG_WORKER.CLEAR_TEMP_FOLDER";
    /**
     * Worker fragment tags; each job method looks its tag up first, so a fragment already added
     * under that tag is reused instead of a second worker being added.
     */
    private final String deleteAppsTag = "br.com.solvenex.android.core.FRAGMENT_TAG_WORKER.DELETE_APPS";
    private final String dataLoaderTag = "br.com.solvenex.android.core.FRAGMENT_TAG_WORKER.DATA_LOADER";
    /**
     * Request codes passed to requestPermission and matched in onRequestPermissionsResult; they
     * must stay distinct compile-time constants because they serve as switch case labels there.
     */
    private final int clearTempRequestCode = 1;
    private final int deleteAppsRequestCode = 2;
    private final int dataLoaderRequestCode = 3;
    /**
     * Ids handed to showAlertDialog and matched in onDialogConfirm to pick the job that the
     * confirmation starts.
     */
    private final int deleteAppsDialogId = 1;
    private final int clearTempDialogId = 2;

    //--[ Private Fields ]--------------------------------------------------------------------------

    // Views
    private TextView emptyText;
    private TextView summaryText;
    private RecyclerView appsRecyclerView;

    // Adapter
    private ApkListAdapter appAdapter;
    /**
     * Set up from preferences in initAdapter and applied to appList each time a load succeeds.
     */
    private ApkComparator appSorter;

    // App Data
    private static List<ApkInfo> appList;
    /**
     * Byte totals of the share folder and the temp folder; when both are zero updateVisibility
     * shows the empty state. Deletes lower shareAppFolderSize and a clear sets tempFolderSize to
     * zero.
     */
    private long shareAppFolderSize;
    private long tempFolderSize;

    // ContextMenu State
    private ApkInfo selectedApp;

    // Loading Dialog
    private ProgressDialog loadingDialog;
    /**
     * Set when a permission result can't run its job at once; onResume then reruns the job, and
     * the job resets its own flag first so the retry happens once.
     */
    private boolean pendingDataLoader;
    private boolean pendingClearTempFolder;
    private boolean pendingDeleteApps;

    // Restore State
    private boolean showingLoadingDialog;
    /**
     * Copy of the current progress dialog's settings, kept so the dialog can be rebuilt after
     * onPause dismisses it or after the activity is recreated.
     */
    private boolean loadingCancelable;
    private boolean loadingCancelOnTouchOutside;
    private String loadingMessage;

    // Callbacks
    private ApkTask.Callback<LoadApkListTask.ApkListResult> dataLoaderCallbacks;
    /**
     * Each callback object is created lazily, once per activity instance, by its getter.
     */
    private ApkTask.Callback<DeleteApksTask.DeleteResult> deleteAppsCallbacks;
    private ApkTask.Callback<Boolean> clearTempCallbacks;

    // Dialogs
    private DialogInterface.OnCancelListener cancelListener;

    private void initOptions() {
    }

    //--[ Private Methods ]-------------------------------------------------------------------------

    private void initAdapter() {
        // Instance Adapter
        appSorter = new ApkComparator();
        // The adapter shares the static icon cache, so loaded icons outlive this activity.
        appAdapter = new ApkListAdapter(getApplicationContext(), ensureDrawableCache());
        appAdapter.setSelectionListener(this);
        appAdapter.setContextMenuListener(this);

        // Init Preferences
        SharedPreferences pref;
        // Missing preferences default to sort by name, ascending.
        pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // Any value other than the three known keys leaves the comparator's sort field at its own
        // default. For example, a value of SIZE selects APK_SIZE.
        String sortBy = pref.getString("br.com.solvenex.android.shareapps.PREFERENCE_SORT_BY",
                "br.com.solvenex.android.shareapps.PREFERENCE_SORT_BY.NAME");
        String sortType = pref.getString("br.com.solvenex.android.shareapps.PREFERENCE_SORT_TYPE",
                "br.com.solvenex.android.shareapps.PREFERENCE_SORT_TYPE.ASC");

        // Init Sort Parameters
        if ("br.com.solvenex.android.shareapps.PREFERENCE_SORT_BY.NAME".equals(sortBy))
            appSorter.setSortField(ApkComparator.SortField.LABEL);
        else if ("br.com.solvenex.android.shareapps.PREFERENCE_SORT_BY.SIZE".equals(sortBy))
            appSorter.setSortField(ApkComparator.SortField.APK_SIZE);
        else if ("br.com.solvenex.android.shareapps.PREFERENCE_SORT_BY.MODIFIED".equals(sortBy))
            appSorter.setSortField(ApkComparator.SortField.APK_LAST_MODIFIED);

        // Same rule for the order: a stored DESC selects descending, and an unknown value changes
        // nothing.
        if ("br.com.solvenex.android.shareapps.PREFERENCE_SORT_TYPE.ASC".equals(sortType))
            appSorter.setSortOrder(ApkComparator.SortOrder.ASC);
        else if ("br.com.solvenex.android.shareapps.PREFERENCE_SORT_TYPE.DESC".equals(sortType))
            appSorter.setSortOrder(ApkComparator.SortOrder.DESC);
    }

    /**
     * Clearing the reference lets showLoadingDialog build a fresh dialog next time; calling this
     * twice does nothing the second time.
     */
    private void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * Creates the static map on MainActivity on first use. The adapter and getIconCache both
     * get this same instance.
     */
    private HashMap<String, Drawable> ensureDrawableCache() {
        if (MainActivity.drawableCache == null) {
            MainActivity.drawableCache = new HashMap<>();
        }
        return MainActivity.drawableCache;
    }

    private DialogInterface.OnCancelListener getCancelListener() {
        if (cancelListener == null) {
            cancelListener = new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    showingLoadingDialog = false;
                    dismissLoadingDialog();
                }
            };
        }
        return cancelListener;
    }

    /**
     * The empty state appears only when both totals are zero. With a share total of 0 and a temp
     * total of 4096, the list and the summary still show, and the summary formats both sizes.
     */
    private void updateVisibility() {
        if (shareAppFolderSize == 0 && tempFolderSize == 0) {
            emptyText.setVisibility(View.VISIBLE);
            appsRecyclerView.setVisibility(View.GONE);
            summaryText.setVisibility(View.GONE);
        } else {
            emptyText.setVisibility(View.GONE);
            appsRecyclerView.setVisibility(View.VISIBLE);
            summaryText.setVisibility(View.VISIBLE);
            summaryText.setText(getString(R.string.unit_size_info,
                    StorageUtils.formatSize(shareAppFolderSize, false),
                    StorageUtils.formatSize(tempFolderSize, false))
            );
        }
    }

    /**
     * The up button shown here is handled in onOptionsItemSelected as android.R.id.home, which
     * calls finish.
     */
    private void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Show the back button
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }
    }

    /**
     * Needs appAdapter to exist already, so onCreate must call initAdapter before this method. The
     * empty and summary texts use the framework ids text1 and text2.
     */
    private void setupViews() {
        ((ImageButton) findViewById(R.id.action_share)).setOnClickListener(this);

        ((ImageButton) findViewById(R.id.action_delete)).setOnClickListener(this);

        ((ImageButton) findViewById(R.id.action_load)).setOnClickListener(this);

        ((ImageButton) findViewById(R.id.action_clear)).setOnClickListener(this);

        emptyText = (TextView)findViewById(android.R.id.text1);
        summaryText = (TextView)findViewById(android.R.id.text2);

        appsRecyclerView = (RecyclerView) findViewById(R.id.id_apps_list);
        appsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        appsRecyclerView.setAdapter(appAdapter);
    }

    /**
     * Does nothing while a dialog already exists, so repeated onStart or onResume calls never
     * stack dialogs. The final true makes the dialog indeterminate.
     */
    private void showLoadingDialog(String message, boolean cancelable, boolean cancelOnTouchOutside) {
        if (loadingDialog == null) {
            loadingDialog = ProgressDialog.show(SavedAppsActivity.this, null, message, true);
            loadingDialog.setCancelable(cancelable);
            loadingDialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
            loadingDialog.setOnCancelListener(getCancelListener());
        }
    }

    /**
     * Toggles select-all on the adapter only when it holds at least one APK.
     */
    private void toggleSelectAll() {
        if (appAdapter.getApks().size() > 0) {
            appAdapter.toggleSelectAll();
        }
    }

    //--[ Protected Methods ]-----------------------------------------------------------------------

    protected void clearTempFolder() {
        // Clears the pending flag before anything else, so an onResume retry runs once. Without
        // permission, this requests it under clearTempRequestCode, and the answer arrives in
        // onRequestPermissionsResult.
        pendingClearTempFolder = false;
        if (hasStoragePermission()) {
            // Check if Worker is already created
            Fragment fragment = getSupportFragmentManager()
                .findFragmentByTag(clearTempFolderTag);
            // instanceof is false for null, so when no fragment is found under the tag a new
            // worker is added.
            if (fragment instanceof ClearCacheFragment) {
                // Already exists. Nothing to do here
            } else {
                ClearCacheFragment worker = new ClearCacheFragment();
                getSupportFragmentManager().beginTransaction().add(worker, clearTempFolderTag).commit();
            }
        } else {
            requestPermission(clearTempRequestCode);
        }
    }

    /**
     * Same pattern as clearTempFolder, but with a DeleteApksFragment under deleteAppsTag and
     * deleteAppsRequestCode.
     */
    protected void deleteApps() {
        pendingDeleteApps = false;
        if (hasStoragePermission()) {
            // Check if Worker is already created
            Fragment fragment = getSupportFragmentManager()
                .findFragmentByTag(deleteAppsTag);
            if (fragment instanceof DeleteApksFragment) {
                // Already exists. Nothing to do here
            } else {
                DeleteApksFragment worker = new DeleteApksFragment();
                getSupportFragmentManager().beginTransaction().add(worker, deleteAppsTag).commit();
            }
        } else {
            requestPermission(deleteAppsRequestCode);
        }
    }

    /**
     * Same pattern again, with an ApkListFragment under dataLoaderTag and dataLoaderRequestCode.
     */
    protected void loadData() {
        pendingDataLoader = false;
        if (hasStoragePermission()) {
            // Check if Worker is already created
            Fragment fragment = getSupportFragmentManager()
                .findFragmentByTag(dataLoaderTag);
            if (fragment instanceof ApkListFragment) {
                // Already exists. Nothing to do here
            } else {
                ApkListFragment worker = new ApkListFragment();
                getSupportFragmentManager().beginTransaction().add(worker, dataLoaderTag).commit();
            }
        } else {
            requestPermission(dataLoaderRequestCode);
        }
    }

    //--[ Callbacks ]-------------------------------------------------------------------------------

    @Override
    public HashMap<String, Drawable> getIconCache() {
        // Gives IconCacheHost callers the same shared cache the adapter uses.
        return ensureDrawableCache();
    }

    /**
     * onStarted shows a dialog that can't be cancelled. onSuccess stores the totals and the sorted
     * list, and onFinished tears down the worker and the dialog. Failure and cancel leave the screen
     * as it was.
     */
    public ApkTask.Callback<LoadApkListTask.ApkListResult> getDataLoaderCallbacks() {
        if (dataLoaderCallbacks == null) {
            dataLoaderCallbacks = new ApkTask.Callback<LoadApkListTask.ApkListResult>() {
                @Override
                public void onSuccess(LoadApkListTask.ApkListResult result) {
                    // The totals are set before updateVisibility so the empty state and the
                    // summary reflect this load.
                    shareAppFolderSize = result.apkBytes;
                    tempFolderSize = result.tmpBytes;
                    updateVisibility();

                    // Keeps the result's list itself in the static field, not a copy, and sorts it
                    // in place, so appList and result.apks are one object.
                    appList = result.apks;
                    Collections.sort(appList, appSorter);
                    appAdapter.setApks(appList);
                }

                @Override
                public void onCancelled() {

                }

                @Override
                public void onError(LoadApkListTask.ApkListResult result) {

                }

                @Override
                public void onStarted() {
                    // The dialog settings are recorded before the dialog is shown so onResume and
                    // onSaveInstanceState can restore it.
                    showingLoadingDialog = true;
                    loadingCancelable = false;
                    loadingCancelOnTouchOutside = false;
                    loadingMessage = SavedAppsActivity.this.getString(R.string.apk_status_refreshing);
                    showLoadingDialog(loadingMessage, loadingCancelable, loadingCancelOnTouchOutside);
                }

                @Override
                public void onFinished() {
                    showingLoadingDialog = false;
                    // Removing the worker matters: otherwise the next loadData would find the
                    // finished fragment under the same tag and add nothing.
                    removeWorkerFragment(dataLoaderTag);
                    refreshState();
                    dismissLoadingDialog();
                }
            };
        }
        return dataLoaderCallbacks;
    }

    public ApkTask.Callback<Boolean> getClearTempCallbacks() {
        if (clearTempCallbacks == null) {
            clearTempCallbacks = new ApkTask.Callback<Boolean>() {
                @Override
                public void onSuccess(Boolean result) {
                    // The temp folder is now empty; if the share total is zero as well,
                    // updateVisibility switches to the empty state.
                    tempFolderSize = 0;
                    updateVisibility();
                }

                @Override
                public void onCancelled() {
                    Snackbar.make(appsRecyclerView, R.string.apk_status_clear_cancelled, Snackbar.LENGTH_LONG).show();
                }

                @Override
                public void onError(Boolean result) {
                    Snackbar.make(appsRecyclerView, R.string.apk_status_clear_error, Snackbar.LENGTH_LONG).show();
                }

                @Override
                public void onStarted() {
                    showingLoadingDialog = true;
                    // Unlike loading, clearing and deleting use a dialog the user can cancel, even
                    // by touching outside it.
                    loadingCancelable = true;
                    loadingCancelOnTouchOutside = true;
                    loadingMessage = SavedAppsActivity.this.getString(R.string.apk_status_clearing);
                    showLoadingDialog(loadingMessage, loadingCancelable, loadingCancelOnTouchOutside);
                }

                @Override
                public void onFinished() {
                    finishTask();
                }

                // Same teardown as the loader: drop the worker so a later clear can start, reset
                // the pending flags and close the dialog.
                private void finishTask() {
                    showingLoadingDialog = false;
                    removeWorkerFragment(clearTempFolderTag);
                    refreshState();
                    dismissLoadingDialog();
                }
            };
        }
        return clearTempCallbacks;
    }

    public ApkTask.Callback<DeleteApksTask.DeleteResult> getDeleteAppsCallbacks() {
        if (deleteAppsCallbacks == null) {
            deleteAppsCallbacks = new ApkTask.Callback<DeleteApksTask.DeleteResult>() {
                @Override
                public void onSuccess(DeleteApksTask.DeleteResult result) {
                    // The freed bytes are subtracted from the running total. For example,
                    // 10,000,000 minus 3,000,000 freed leaves 7,000,000.
                    shareAppFolderSize = shareAppFolderSize - result.freedBytes;
                    updateVisibility();

                    boolean removed = false;
                    // contains and remove use ApkInfo equality. The removed flag skips the adapter
                    // refresh when no deleted file was in the list.
                    for (ApkInfo file : result.files) {
                        if (appList.contains(file)) {
                            removed = true;
                            appList.remove(file);
                        }
                    }
                    if (removed) {
                        appAdapter.updateApks(appList);
                        // Marks every remaining position as changed, from 0 to the new size.
                        appAdapter.notifyItemRangeChanged(0, appList.size());
                    }
                }

                @Override
                public void onCancelled() {
                    Snackbar.make(appsRecyclerView, R.string.apk_status_delete_cancelled, Snackbar.LENGTH_LONG).show();
                }

                @Override
                public void onError(DeleteApksTask.DeleteResult result) {
                    Snackbar.make(appsRecyclerView, R.string.apk_status_delete_error, Snackbar.LENGTH_LONG).show();
                }

                @Override
                public void onStarted() {
                    showingLoadingDialog = true;
                    loadingCancelable = true;
                    loadingCancelOnTouchOutside = true;
                    loadingMessage = SavedAppsActivity.this.getString(R.string.apk_status_deleting);
                    showLoadingDialog(loadingMessage, loadingCancelable, loadingCancelOnTouchOutside);
                }

                @Override
                public void onFinished() {
                    finishTask();
                }

                // Removes the delete worker so a later deleteApps adds a new one, then resets the
                // pending flags and closes the dialog.
                private void finishTask() {
                    showingLoadingDialog = false;
                    removeWorkerFragment(deleteAppsTag);
                    refreshState();
                    dismissLoadingDialog();
                }
            };
        }
        return deleteAppsCallbacks;
    }

    //--[ LoaderFragment.CallbacksProvider Implementation ]-----------------------------------------

    @Override
    public ApkTask.Callback getCallbacksFor(LoaderFragment worker) {
        // Picks the callbacks by the worker's runtime type; any other worker type gets null.
        if (worker instanceof DeleteApksFragment) {
            return getDeleteAppsCallbacks();
        } else if (worker instanceof ClearCacheFragment) {
            return getClearTempCallbacks();
        } else if (worker instanceof ApkListFragment) {
            return getDataLoaderCallbacks();
        } else {
            return null;
        }
    }

    //--[ ApksProvider Implementation ]------------------------------------------------------------

    @Override
    public List<ApkInfo> getApksToDelete() {
        // Returns only the selected APKs, not the whole list; onClick uses its size to decide
        // whether a delete can be confirmed.
        return appAdapter.getSelectedApks();
    }

    //--[ IconCacheHost Implementation ]------------------------------------------------------------

    @Override
    public boolean isShowIcons() {
        return false;
    }

    //--[ Dialog Callbacks ]------------------------------------------------------------------------

    @Override
    public void onDialogConfirm(int dialogId, boolean positive, Bundle args) {
        // Routes the confirmation by dialog id: the delete id starts deleteApps and the clear id
        // starts clearTempFolder.
        if (dialogId == deleteAppsDialogId) {
            deleteApps();
        } else if (dialogId == clearTempDialogId) {
            clearTempFolder();
        }
    }

    @Override
    public void onDialogCancel(int dialogId, boolean cancelled, Bundle args) {

    }

    //--[ View.OnClickListener Implementation ]-----------------------------------------------------

    @Override
    public void onClick(View view) {
        // Share logs the action and then toggles select-all. Delete asks for confirmation only
        // when something is selected.
        if (view.getId() == R.id.action_share) {
            ContentSelectionLogger.logToggleSelectAllSavedSelected(this);
            toggleSelectAll();
        } else if (view.getId() == R.id.action_delete) {
            if (getApksToDelete().size() > 0) {
                showAlertDialog(deleteAppsDialogId,
                        getString(R.string.action_delete_apps_title),
                        getString(R.string.action_delete_apps_desc));
            } else {
                // With nothing selected, the snackbar is anchored to the list when the adapter
                // holds APKs, and to emptyText otherwise.
                if (appAdapter.getApks().size() > 0) {
                    Snackbar.make(appsRecyclerView, R.string.status_no_apps_selected, Snackbar.LENGTH_SHORT).show();
                } else {
                    Snackbar.make(emptyText, R.string.status_no_apps_selected, Snackbar.LENGTH_SHORT).show();
                }
            }
        } else if (view.getId() == R.id.action_load) {
            // Reloading needs no confirmation, unlike delete and clear.
            loadData();
        } else if (view.getId() == R.id.action_clear) {
            // Clearing the temp folder first asks for confirmation; the answer reaches
            // onDialogConfirm under clearTempDialogId.
            showAlertDialog(clearTempDialogId,
                    getString(R.string.action_clear_title),
                    getString(R.string.action_clear_desc));
        }
    }

    //--[ Activity Overridden Methods ]-------------------------------------------------------------

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: setupViews binds the adapter that initAdapter creates, and the saved
        // state is read only after the views exist.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_saved_apps);

        initAdapter();
        initOptions();
        setupViews();
        setupToolbar();
        initCommon();

        if (savedInstanceState != null) {
            savedInstanceState.getParcelableArrayList(selectedAppsKey);
            showingLoadingDialog = savedInstanceState.getBoolean(showingLoadingDialogKey, false);
            loadingCancelable = savedInstanceState.getBoolean(loadingCancelableKey, false);
            loadingCancelOnTouchOutside = savedInstanceState.getBoolean(loadingCancelOnTouchOutsideKey, false);
            loadingMessage = savedInstanceState.getString(loadingMessageKey);
            // The restored totals feed the updateVisibility call below when the list is reused.
            shareAppFolderSize = savedInstanceState.getLong(shareAppFolderSizeKey);
            tempFolderSize = savedInstanceState.getLong(tempFolderSizeKey);
        }
        // appList is null after start() or after a new process starts, and then a full load runs.
        // Otherwise the static list is shown again without a rescan.
        if (appList == null) {
            loadData();
        } else {
            appAdapter.setApks(appList);
            updateVisibility();
        }
    }

    @Override
    protected void onDestroy() {
        // The static cache outlives this activity, so each cached drawable's callback is cleared
        // to stop it from pointing at this activity's views.
        for(Map.Entry<String, Drawable> item : ensureDrawableCache().entrySet() ) {
            if( item.getValue() != null ) {
                item.getValue().setCallback(null);
            }
        }

        // Same for the icons held by the adapter's APKs.
        for(ApkInfo apk : appAdapter.getApks()) {
            if( apk.getIcon() != null ) {
                apk.getIcon().setCallback(null);
            }
        }

        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Closes the dialog while paused but leaves showingLoadingDialog set, so onResume rebuilds
        // it with the saved settings.
        dismissLoadingDialog();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shows the dialog again first, then retries any job whose permission answer came while it
        // couldn't run.
        if (showingLoadingDialog) {
            showLoadingDialog(loadingMessage, loadingCancelable, loadingCancelOnTouchOutside);
        }
        if (pendingDeleteApps) {
            deleteApps();
        }
        if (pendingClearTempFolder) {
            clearTempFolder();
        }
        if (pendingDataLoader) {
            loadData();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Copied into an ArrayList because the Bundle stores a parcelable array list.
        outState.putParcelableArrayList(selectedAppsKey,
                new ArrayList<ApkInfo>(appAdapter.getSelectedApks()));
        outState.putBoolean(showingLoadingDialogKey, showingLoadingDialog);
        outState.putBoolean(loadingCancelableKey, loadingCancelable);
        outState.putBoolean(loadingCancelOnTouchOutsideKey, loadingCancelOnTouchOutside);
        outState.putString(loadingMessageKey, loadingMessage);
        outState.putLong(shareAppFolderSizeKey, shareAppFolderSize);
        outState.putLong(tempFolderSizeKey, tempFolderSize);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        /* Inflate the menu; this adds items to the action bar if it is present. */
        getMenuInflater().inflate(R.menu.menu_saved_apps, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Only the home button is handled here; other items go to the superclass.
        switch(id) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);

        getMenuInflater().inflate(R.menu.menu_app_saved_actions, menu);
        // The long-pressed view's tag must hold an ApkInfo, or this cast throws a
        // ClassCastException; onContextItemSelected reads the stored value.
        selectedApp = (ApkInfo) v.getTag();
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Returns true only when the delete item ran; everything else goes to the superclass.
        ApkInfo app = selectedApp;
        boolean tookAction = false;
        if (app != null) {
            switch (item.getItemId()) {
                case R.id.action_app_delete: {
                    tookAction = true;

                    // Delete APK
                    File file = new File(app.getPath());
                    // The length is read before deleting because a missing file reports a length
                    // of 0. For example, a 2,000,000-byte APK lowers the total by exactly that
                    // amount.
                    long length = file.length();
                    if (!file.delete()) {
                        break;
                    }
                    shareAppFolderSize -= length;
                    updateVisibility();

                    // The adapter is refreshed only when the deleted APK was in the shared list.
                    if (appList.contains(app)) {
                        appList.remove(app);
                        appAdapter.updateApks(appList);
                        appAdapter.notifyItemRangeChanged(0, appList.size());
                    }
                    break;
                }
                default:
                    break;
            }
        }
        return tookAction || super.onContextItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        boolean showRationale;

        // Computed once, before the switch, and used by all three request codes.
        showRationale = shouldShowRationale();

        switch(requestCode) {
            case deleteAppsRequestCode: {
                // If request is cancelled, the result arrays are empty.
                if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    // permission was granted
                    if (hasStoragePermission()) {
                        // Runs the job only when hasStoragePermission also agrees; otherwise the
                        // pending flag makes onResume retry it.
                        deleteApps();
                    } else {
                        pendingDeleteApps = true;
                    }
                } else {
                    // permission denied
                    if (showRationale) {
                        // Retry calls deleteApps again, which asks for the permission again while
                        // it is still missing.
                        Snackbar.make(appsRecyclerView, R.string.apk_status_delete_error, Snackbar.LENGTH_LONG)
                            .setAction(R.string.action_retry, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    deleteApps();
                                }
                            })
                            .show();
                    } else {
                        // permission denied, never ask again!
                        Snackbar.make(appsRecyclerView, R.string.status_grant_storage_permission, Snackbar.LENGTH_LONG)
                            .setAction(R.string.action_goto_settings, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The flag is set before leaving for the app settings screen,
                                    // so returning to this activity runs the delete through
                                    // onResume.
                                    pendingDeleteApps = true;
                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                                    intent.setData(uri);
                                    startActivity(intent);
                                }
                            })
                            .show();
                    }
                }
                break;
            }
            case dataLoaderRequestCode: {
                // If request is cancelled, the result arrays are empty.
                if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    // permission was granted
                    if (hasStoragePermission()) {
                        // Same two-step check as the delete case: load now, or mark it pending for
                        // onResume.
                        loadData();
                    } else {
                        pendingDataLoader = true;
                    }
                } else {
                    // permission denied
                    if (showRationale) {
                        Snackbar.make(appsRecyclerView, R.string.status_grant_storage_permission, Snackbar.LENGTH_LONG)
                            .setAction(R.string.action_retry, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Retry calls loadData, which requests the permission again
                                    // while it is still missing.
                                    loadData();
                                }
                            })
                            .show();
                    } else {
                        // permission denied, never ask again!
                        Snackbar.make(appsRecyclerView, R.string.status_grant_storage_permission, Snackbar.LENGTH_LONG)
                            .setAction(R.string.action_goto_settings, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Marks the load as pending before opening the app settings,
                                    // so onResume runs it on return.
                                    pendingDataLoader = true;
                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                                    intent.setData(uri);
                                    startActivity(intent);
                                }
                            })
                            .show();
                    }
                }
                break;
            }
            case clearTempRequestCode: {
                // If request is cancelled, the result arrays are empty.
                if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    // permission was granted
                    if (hasStoragePermission()) {
                        // Same as the other cases: clear now, or mark it pending for onResume.
                        clearTempFolder();
                    } else {
                        pendingClearTempFolder = true;
                    }
                } else {
                    // permission denied
                    if (showRationale) {
                        Snackbar.make(appsRecyclerView, R.string.apk_status_clear_error, Snackbar.LENGTH_LONG)
                            .setAction(R.string.action_retry, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    clearTempFolder();
                                }
                            })
                            .show();
                    } else {
                        // permission denied, never ask again!
                        Snackbar.make(appsRecyclerView, R.string.status_grant_storage_permission, Snackbar.LENGTH_LONG)
                            .setAction(R.string.action_goto_settings, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Marks the clear as pending before opening the app settings,
                                    // so onResume runs it on return.
                                    pendingClearTempFolder = true;
                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                                    intent.setData(uri);
                                    startActivity(intent);
                                }
                            })
                            .show();
                    }
                }
                break;
            }
            default: {
                // Request codes not handled here go to the superclass.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
            }
        }
    }

    /**
     * Resetting the static list makes the new activity load fresh data instead of showing the list
     * from an earlier visit.
     */
    public static void start(Context context) {
        appList = null;
        Intent intent = new Intent(context.getApplicationContext(), SavedAppsActivity.class);
        context.startActivity(intent);
    }
}
