/*
 * Background service that fetches a JSON description of the latest release from a server URL and
 * posts a notification linking to the update when that release is newer than the installed one.
 * Callers go through startCheck, which packs the URL into an intent extra. onHandleIntent reads
 * the extra back, fetchUrl downloads the body, and showNotification builds the tap target.
 * Whatever the outcome, the service finishes by storing the current time under the preference key
 * the activity reads to decide when the next check is due.
 */
package br.com.solvenex.android.shareapps.services;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;

import br.com.solvenex.android.shareapps.MainActivity;
import br.com.solvenex.android.shareapps.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StreamUtils;

public class CheckForUpdatesService extends IntentService {

    private static final String serviceName = "CheckForUpdatesService";

    /**
     * Extra key under which buildIntent stores the server URL and onHandleIntent reads it back.
     */
    private static final String SERVER_URL = "SERVER_URL";

    public CheckForUpdatesService() {
        super(serviceName);
    }


    public static void startCheck(Context ctx,String updatesServerUrl) {
        ctx.startService(buildIntent(ctx,updatesServerUrl));
    }

    public static Intent buildIntent(Context ctx,String updatesServerUrl){
        Intent in = new Intent(ctx.getApplicationContext(), CheckForUpdatesService.class);
        in.putExtra(SERVER_URL,updatesServerUrl);
        return in;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A missing extra yields null, which fetchUrl turns into a null body, so JSON parsing is
        // skipped but the timestamp is still written.
        String url = intent.getStringExtra(SERVER_URL);
        String json = fetchUrl(url);

        if(json != null) {
            try {
                JSONObject obj = new JSONObject(json);
                PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                int currentVersion = packageInfo.versionCode;
                // Defaulting to the installed version means a response without version_code never
                // triggers a notification.
                int newVersion = currentVersion;
                if (obj.has("version_code") && !obj.isNull("version_code")) {
                    newVersion = obj.getInt("version_code");
                }

                String packageName = null;
                if (obj.has("package_name") && !obj.isNull("package_name")) {
                    packageName = obj.getString("package_name");
                }

                // An absent, null or empty package_name falls back to this app's own package.
                if (packageName == null || packageName.isEmpty()) {
                    packageName = getPackageName();
                }

                // The default link is the market URI for the resolved package, for example this
                // app's package when package_name is absent; an external_url field replaces it
                // entirely.
                String externalUrl = "market://details?id="+packageName;
                if (obj.has("external_url") && !obj.isNull("external_url")) {
                    externalUrl = obj.getString("external_url");
                }

                // Only a strictly higher server version notifies; an equal or lower one does
                // nothing.
                if (newVersion > currentVersion) {
                    showNotification(externalUrl);
                }
            } catch (JSONException e) {
                // Malformed JSON or a wrongly typed field is only logged, and control still
                // reaches the timestamp write below.
                e.printStackTrace();
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }

        // This runs after success and failure alike, so a failed fetch still delays the next check
        // by a full interval.
        PreferenceManager.getDefaultSharedPreferences(this).edit().putLong("PREFERENCES_LAST_UPDATE_CHECK" ,System.currentTimeMillis()).apply();
    }

    private void showNotification(String url) {
        //Monta builder da notificação
        NotificationCompat.Builder mBuilder;
        mBuilder =
                new NotificationCompat.Builder(this)
                        .setSmallIcon(R.drawable.ic_stat_infox_book)
                .setContentTitle(getString(R.string.attention_update_available))
                .setContentText(getString(R.string.update_available));

        // Tapping the notification opens the update URL in whatever app handles ACTION_VIEW for
        // it.
        Intent resultIntent = new Intent(Intent.ACTION_VIEW,Uri.parse(url));

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        // MainActivity's parent stack is placed under the view intent, so backing out of the
        // opened URL lands in the app.
        stackBuilder.addParentStack(MainActivity.class);

        stackBuilder.addNextIntent(resultIntent);
        // FLAG_UPDATE_CURRENT refreshes an existing pending intent with request code 0, and
        // FLAG_ONE_SHOT lets it fire only once.
        PendingIntent resultPendingIntent =
                stackBuilder.getPendingIntent(
                        0,
                        PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT
                );
        mBuilder.setContentIntent(resultPendingIntent);

        NotificationManager mNotifyMgr = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Fixed id 0 means a later update notification replaces this one instead of stacking.
        mNotifyMgr.notify(0, mBuilder.build());
    }

    private String fetchUrl(String urlString) {
        String data = null;
        if (urlString != null) {
            InputStream in = null;
            try {
                URL url = new URL(urlString);
                URLConnection urlConnection = url.openConnection();
                // The connect waits at most 3 s and each read at most 5 s; a timeout surfaces as
                // an IOException and leaves data null.
                urlConnection.setConnectTimeout(3000);
                urlConnection.setReadTimeout(5000);
                in = urlConnection.getInputStream();

                data = StreamUtils.readToString(in);

            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Closed in finally so the stream is released even when reading throws.
                if (in != null) {
                    StreamUtils.close(in);
                }

            }
        }

        // Null when the URL is null or any I/O step fails.
        return data;
    }
}
