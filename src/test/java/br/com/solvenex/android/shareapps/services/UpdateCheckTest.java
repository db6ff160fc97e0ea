/*
 * Runs CheckForUpdatesService against a JDK HttpServer on a free local port that serves a chosen
 * body, and checks which notification, if any, it posts and what that notification opens. serve()
 * replaces any running server and returns its URL. check() clears the last-check time, runs the
 * service's handler on the test thread, then asserts that the time was written again. The server
 * field is stopped after each test. The third test launches the main screen instead and checks the
 * repeating alarm, the immediate first check and how the stored last-check time gates later
 * checks.
 */
package br.com.solvenex.android.shareapps.services;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;

import br.com.solvenex.android.shareapps.AppTestCase;
import br.com.solvenex.android.shareapps.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The update check against an update server on this machine; the installed version code is 1.
 */
public class UpdateCheckTest extends AppTestCase {
    /**
     * Preference key holding the time of the last check in milliseconds, as the tests write it
     * with System.currentTimeMillis offsets.
     */
    private static final String LAST_CHECK = "PREFERENCES_LAST_UPDATE_CHECK";
    private HttpServer server;

    @After
    public void stopServer() {
        if (server != null) {
            // A delay of 0 stops the server at once, without waiting for open exchanges.
            server.stop(0);
        }
    }

    /**
     * Serves the body at /update.json and gives its URL.
     */
    private String serve(String body) throws Exception {
        // Stopping the previous server first leaves at most one running; its old URL then refuses
        // connections, which the no-server case relies on.
        stopServer();
        // Port 0 lets the system pick a free port, and a backlog of 0 uses the system default.
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/update.json", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // The length sent is the UTF-8 byte count, not the character count, so non-ASCII
            // bodies are not cut short.
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        return "http://localhost:" + server.getAddress().getPort() + "/update.json";
    }

    private void check(String url) {
        // Removing the key first means the assertion after the call proves that this call wrote
        // it.
        prefs.edit().remove(LAST_CHECK).commit();
        // Calling onHandleIntent directly runs the check synchronously on the test thread, so its
        // results can be asserted right after.
        Robolectric.buildService(CheckForUpdatesService.class).create().get()
                .onHandleIntent(CheckForUpdatesService.buildIntent(app, url));
        // The tests expect the timestamp on every outcome, including bad JSON and an unreachable
        // server.
        assertTrue(prefs.contains(LAST_CHECK));
    }

    private List<Notification> notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    private Intent opens(Notification notification) {
        // Takes the last saved intent, which is the only one for a single activity and the topmost
        // one for a stack of activities.
        Intent[] intents = shadowOf(notification.contentIntent).getSavedIntents();
        return intents[intents.length - 1];
    }

    @Test
    public void aHigherVersionPostsANotificationThatOpensItsPage() throws Exception {
        // Version 2 is above the installed 1 and has an external_url, so the notification views
        // that URL.
        check(serve("{\"version_code\": 2, \"external_url\": \"https://example.org/get\"}"));
        assertEquals(1, notifications().size());
        assertEquals(Intent.ACTION_VIEW, opens(notifications().get(0)).getAction());
        assertEquals("https://example.org/get", opens(notifications().get(0)).getDataString());

        // With only package_name, the target becomes a market details URL. The count staying at 1
        // shows that the second notification replaces the first rather than adding one.
        check(serve("{\"version_code\": 3, \"package_name\": \"com.example.other\"}"));
        assertEquals(1, notifications().size());
        assertEquals("market://details?id=com.example.other", opens(notifications().get(0)).getDataString());
    }

    @Test
    public void theSameVersionBadJsonOrNoServerPostNothing() throws Exception {
        check(serve("{\"version_code\": 1, \"external_url\": \"https://example.org/get\"}"));
        check(serve("version 2 is out"));
        // The URL is taken from a server that is stopped before the check, so the request cannot
        // connect.
        String gone = serve("{\"version_code\": 2}");
        stopServer();
        check(gone);

        // One assertion covers all three cases: equal version, non-JSON body and no server.
        assertTrue(notifications().isEmpty());
    }

    @Test
    public void theFirstLaunchSchedulesTheCheckAndLaterOnesWaitForTheInterval() throws Exception {
        startMain();
        List<ShadowAlarmManager.ScheduledAlarm> alarms =
                shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
        assertEquals(1, alarms.size());
        // The repeating interval is 6 hours, that is 6 × 60 × 60 × 1000 = 21,600,000 ms.
        assertEquals(6 * 60 * 60 * 1000L, alarms.get(0).getIntervalMs());
        assertEquals(CheckForUpdatesService.class.getName(),
                shadowOf(alarms.get(0).operation).getSavedIntent().getComponent().getClassName());
        // The first launch also starts the service right away, with SERVER_URL taken from
        // resources.
        Intent check = shadowOf(app).getNextStartedService();
        assertEquals(CheckForUpdatesService.class.getName(), check.getComponent().getClassName());
        assertEquals(app.getString(R.string.updates_server_url), check.getStringExtra("SERVER_URL"));

        // A check 1 hour ago is within the interval, so relaunching starts no service.
        prefs.edit().putLong(LAST_CHECK, System.currentTimeMillis() - 60 * 60 * 1000L).commit();
        forgetLoadedApps();
        startMain();
        assertNull(shadowOf(app).getNextStartedService());

        // A check 7 hours ago is past the interval, so relaunching starts the service again.
        prefs.edit().putLong(LAST_CHECK, System.currentTimeMillis() - 7 * 60 * 60 * 1000L).commit();
        forgetLoadedApps();
        startMain();
        assertFalse(shadowOf(app).getNextStartedService() == null);
        assertEquals(1, alarms.size());
    }
}
