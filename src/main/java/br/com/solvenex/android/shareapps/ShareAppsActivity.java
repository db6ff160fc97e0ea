/*
 * Main screen activity that decides on creation whether to start a background update check. The
 * first time, with no stored timestamp, it schedules the recurring check and starts one at once.
 * After that it starts one only when the stored last-check time is older than the scheduler's
 * interval. The timestamp is written by the update service, not here, so both rely on the same
 * preference key.
 */
package br.com.solvenex.android.shareapps;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import br.com.solvenex.android.shareapps.services.CheckForUpdatesService;

import unnamed.BaseActivity;
import unnamed.ContentSelectionLogger;
import unnamed.StorageUtils;
import unnamed.UpdateAlarmScheduler;

public class ShareAppsActivity extends BaseActivity {


    @Override
    public String getTitleText() {
        return getString(R.string.activity_main2_title);
    }

    @Override
    public boolean handleResult(boolean isIntermediate) {
        // Only a result the base class reports as handled is logged as an interstitial share
        // selection.
        boolean handled = super.handleResult(isIntermediate);
        if(handled){
            ContentSelectionLogger.logInterstitialShareSelected(this);
        }
        return handled;
    }

    @Override
    protected long getUpdateInterval() {
        // Six hours in milliseconds: 6*60*60*1000 = 21,600,000.
        return 6*60*60*1000;//6 horas
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        checkForUpdates();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the static StorageUtils.initialized flag each time this activity is destroyed.
        StorageUtils.initialized = false;
    }


    private void checkForUpdates() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        if(sp.contains("PREFERENCES_LAST_UPDATE_CHECK")){
            long lastCheck = sp.getLong("PREFERENCES_LAST_UPDATE_CHECK",0);
            long updateInterval = UpdateAlarmScheduler.getUpdateIntervalMillis();

            long now = System.currentTimeMillis();
            // Example: with an interval of 21,600,000 ms, a check stored 25,200,000 ms ago starts
            // a new one, while one stored 7,200,000 ms ago does nothing.
            if(now - lastCheck > updateInterval){
                startUpdateCheck(sp);
            }
        }else{
            // No stored timestamp means no check has finished yet, so the periodic schedule is set
            // up here, just before the first immediate check.
            UpdateAlarmScheduler.scheduleUpdateCheck(this);
            startUpdateCheck(sp);
        }
    }

    private void startUpdateCheck(SharedPreferences sp) {
        CheckForUpdatesService.startCheck(this,getString(R.string.updates_server_url));
    }
}
