/*
 * Robolectric tests that drive the app end to end: MainActivity's channel handlers,
 * DraleRioMessagingService and DownloadService. A PushServerStub on port 47180 acts as the push
 * server, and an embedded JDK HttpServer serves the download files. setUp clears the static
 * singletons and URLs, so each test builds a fresh DraleRioManager and ServiceLocator.
 * Asynchronous work such as Volley requests, download threads and main-looper posts is awaited by
 * polling with await, which also drains the paused main looper.
 */
package app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ServiceInfo;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.miretia.hipushcoresdkv3.DraleRioMessagingService;
import com.miretia.hotaistore.DownloadService;
import com.miretia.hotaistore.MainActivity;
import com.miretia.hotaistore.R;
import com.sun.net.httpserver.HttpServer;

import app.framework.Globals;

import dralerio.register.DraleRioManager;

import java.io.File;
import java.lang.ref.Reference;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import locator.ServiceLocator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import pushserver.PushServerStub;

import results.CallResult;

/** The app's jobs through MainActivity, its channels, the FCM service and the push-server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * The tests read the register id and the done flag under these keys in the default
     * SharedPreferences.
     */
    static final String REG_ID = "com.miretia.hipushcoresdkv3.REG_ID";
    static final String REG_DONE = "com.miretia.hipushcoresdkv3.REG_DONE";

    PushServerStub server;
    Application app;
    SharedPreferences prefs;

    /** Records how a Dart method call was answered. */
    static final class Answer implements CallResult {
        /**
         * Keeps only the last reply. kind stays null until the call is answered, which is the
         * condition the tests poll for.
         */
        String kind;
        Object value;
        String code;

        @Override public void success(Object result) { kind = "success"; value = result; }
        /**
         * For an error, value holds the message and code holds the error code, such as "404".
         */
        @Override public void error(String code, String message, Object details) { kind = "error"; this.code = code; value = message; }
        @Override public void notImplemented() { kind = "notImplemented"; }
    }

    @Before
    public void setUp() throws Exception {
        // Static state survives between tests in one JVM, so it is cleared here. Otherwise
        // getInstance would return the previous test's objects, bound to an old application.
        DraleRioManager.instance = null;
        ServiceLocator.instance = null;
        Globals.addRegisterUrl = Globals.updateRegisterInfoUrl = null;
        // Stopped in tearDown. A test may also stop it early so that every request gets no answer.
        server = new PushServerStub(47180);
        app = RuntimeEnvironment.getApplication();
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Polls for up to 500 rounds of 20 ms, about 10 seconds. Each round idles the main looper, so
     * posted work such as Volley's main-thread callbacks and download events can run. Fails with
     * "timed out" if the condition never holds.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /**
     * Dispatches method with args on channel through the activity's engine and returns the Answer,
     * which stays empty if the handler replies later.
     */
    static Answer call(MainActivity activity, String channel, String method, Map<String, Object> args) {
        Answer answer = new Answer();
        activity.engine.c.q.invokeMethod(channel, method, args, answer);
        return answer;
    }

    /**
     * Lists the actions of every broadcast Robolectric has recorded for the application so far, in
     * the order they were sent.
     */
    List<String> broadcastActions() {
        List<String> actions = new ArrayList<>();
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            actions.add(intent.getAction());
        }
        return actions;
    }

    @Test
    public void appStartsWithManagerReceiversAndChannels() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertNotNull(activity.pushManager);
        assertSame(activity.engine, m1.a_2.registeredEngine);
        assertEquals(3, activity.engine.c.q.handlers.size());
        // The four of MainActivity and the manager's status receiver.
        assertEquals(5, shadowOf(app).getRegisteredReceivers().size());
        // A second activity adds its four; recreating it (e.g. on rotation) leaves none of the old ones.
        Robolectric.buildActivity(MainActivity.class).setup().recreate();
        // Five come from the first activity and the manager, plus four from the second activity.
        // If recreate had left the old four registered, the count would be 13.
        assertEquals(9, shadowOf(app).getRegisteredReceivers().size());
    }

    @Test
    public void newTokenRegistersDeviceWithStoredRegisterInfo() throws Exception {
        DraleRioMessagingService service = Robolectric.buildService(DraleRioMessagingService.class).create().get();
        service.d("token-1");
        // Waits on the flag and the id together, so that the lookup below has a valid key.
        await(() -> prefs.getBoolean(REG_DONE, false) && prefs.getLong(REG_ID, -1) > 0);
        // The stub keeps each registration's posted form fields under its id.
        Map<String, String> fields = server.registrations.get(prefs.getLong(REG_ID, -1));
        assertEquals("token-1", fields.get("RegisterToken"));
        // With no activity running, these values come from the register info stored before
        // start-up; the next test shows an activity replacing them.
        assertEquals("HiPushCoreDemov3", fields.get("Info01"));
        assertEquals("2", fields.get("Info02"));
        assertEquals("hotaistore-app-token", fields.get("AppToken"));
        // The success path clears registering as well as storing the id.
        assertFalse(DraleRioManager.instance.registering);
        List<String> actions = broadcastActions();
        assertTrue(actions.contains("com.miretia.hipushcoresdkv3.HIACTION_DEVICE_NEWTOKEN_RECEIVED"));
        assertTrue(actions.contains("com.miretia.hipushcoresdkv3.HIACTION_APPSERVER_REGISTED"));
    }

    @Test
    public void registeredBroadcastMakesActivityUpdateRegisterInfo() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        Robolectric.buildService(DraleRioMessagingService.class).create().get().d("token-2");
        // Polls until Info01 changes, because the activity's update reaches the stub only after
        // the registration itself.
        await(() -> prefs.getLong(REG_ID, -1) > 0
                && "HOTAISTORE".equals(server.registrations.get(prefs.getLong(REG_ID, -1)).get("Info01")));
        assertEquals("1", server.registrations.get(prefs.getLong(REG_ID, -1)).get("Info02"));
        // Keeps the activity strongly reachable until the awaited update has been seen.
        Reference.reachabilityFence(activity);
    }

    /**
     * With the stub stopped, every attempt gets no HTTP answer and fails with code -1.
     */
    @Test
    public void registrationRefusedFiveTimesFinishesActivity() throws Exception {
        server.stop();
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        Robolectric.buildService(DraleRioMessagingService.class).create().get().d("token-3");
        await(activity::isFinishing);
        List<String> actions = broadcastActions();
        assertTrue(actions.contains("com.miretia.hipushcoresdkv3.HIACTION_APPSERVER_REGISTED_FAIL"));
        // Five status messages, one per attempt, show that the retry count of 5 was used in full.
        assertEquals(5, actions.stream().filter(a -> a.endsWith("HIACTION_DISPLAY_MESSAGE")).count());
        // The default of true would pass as true if the key were missing, so a false result proves
        // that false was actually written.
        assertFalse(prefs.getBoolean(REG_DONE, true));
        assertFalse(activity.pushManager.registering);
    }

    @Test
    public void restartReRegistersUnfinishedRegistration() throws Exception {
        // commit writes synchronously, so both values are in place before getInstance creates the
        // manager and registers on its own.
        prefs.edit().putBoolean(REG_DONE, false).putString("com.miretia.hipushcoresdkv3.FCM_TOKEN", "saved-token").commit();
        DraleRioManager.getInstance(app);
        await(() -> prefs.getBoolean(REG_DONE, false));
        assertEquals("saved-token", server.registrations.get(prefs.getLong(REG_ID, -1)).get("RegisterToken"));
        // An empty token registers again with the saved one.
        DraleRioManager.instance.initRegister("", null);
        // Expects the stub's second id, 2, for the repeat registration.
        await(() -> prefs.getLong(REG_ID, -1) == 2);
        assertEquals("saved-token", server.registrations.get(2L).get("RegisterToken"));
    }

    /**
     * Covers three outcomes of updateRegisterInfo. Without a REG_ID the call answers at once with
     * code "-1". A known id succeeds and the stub stores the fields. An id the stub lacks is
     * refused with HTTP 404 and answered with code "404".
     */
    @Test
    public void dartUpdateRegisterInfoReachesServerOrAnswersError() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        Map<String, Object> args = new HashMap<>();
        args.put("mobileNumber", "0912000111");
        args.put("brand", "B1");
        Answer notRegistered = call(activity, "miretia.flutter.sdk/push", "updateRegisterInfo", args);
        assertEquals("-1", notRegistered.code);
        assertEquals("This device is not registered yet!", notRegistered.value);

        // Seeds the stub with id 7, so the update has a registration to change.
        server.registrations.put(7L, new HashMap<>());
        prefs.edit().putLong(REG_ID, 7).commit();
        Answer ok = call(activity, "miretia.flutter.sdk/push", "updateRegisterInfo", args);
        await(() -> ok.kind != null);
        assertEquals("success", ok.kind);
        Map<String, String> fields = server.registrations.get(7L);
        assertEquals("HOTAISTORE", fields.get("Info01"));
        // mobileNumber lands in Info03 and brand in Info09, following RegisterInfo's order, while
        // the app sets Info01 itself rather than taking it from the args.
        assertEquals("0912000111", fields.get("Info03"));
        assertEquals("B1", fields.get("Info09"));

        // The stub does not know id 8, so the update is refused.
        prefs.edit().putLong(REG_ID, 8).commit();
        Answer refused = call(activity, "miretia.flutter.sdk/push", "updateRegisterInfo", args);
        await(() -> refused.kind != null);
        assertEquals("404", refused.code);
    }

    /**
     * Without the permission, the call starts the system request with request code 1001 and leaves
     * the answer pending. Once the permission is granted, a second call answers true at once.
     */
    @Test
    public void notificationPermissionIsRequestedOrAnswered() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        Answer asked = call(activity, "miretia.flutter.sdk/push", "requestNotificationPermission", null);
        // kind is null because the reply waits for the permission result.
        assertNull(asked.kind);
        assertEquals(1001, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        assertEquals(Boolean.TRUE, call(activity, "miretia.flutter.sdk/push", "requestNotificationPermission", null).value);
    }

    @Test
    public void fcmMessageIsBroadcastAndNotified() {
        Map<String, String> data = new HashMap<>();
        data.put("title", "Sale");
        data.put("body", "Today only");
        Robolectric.buildService(DraleRioMessagingService.class).create().get().c(new X2.q_2(data));
        // Takes the push broadcast as the first one sent in this test.
        Intent broadcast = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals("com.miretia.hipushcoresdkv3.HIACTION_PUSH_MESSAGE_RECEIVED", broadcast.getAction());
        assertEquals("Today only", broadcast.getStringExtra("body"));

        // The message is shown as notification id 1 on the push channel, and tapping it fires an
        // intent with the MAIN_ACTIVITY action.
        Notification notification = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(1);
        assertEquals("channel_01", notification.getChannelId());
        assertEquals("Sale", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Today only", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(R.drawable.hipushcoresdk_notification_icon, notification.icon);
        assertEquals("com.miretia.hipushcoresdkv3.MAIN_ACTIVITY", shadowOf(notification.contentIntent).getSavedIntent().getAction());
    }

    /**
     * startDownload answers with the task id it put into the service intent. An empty fileName is
     * refused as INVALID_ARGUMENT, and an unknown method answers notImplemented.
     */
    @Test
    public void startDownloadStartsServiceOrRefuses() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        Map<String, Object> args = new HashMap<>();
        args.put("url", "http://127.0.0.1/x.apk");
        args.put("fileName", "x.apk");
        Answer started = call(activity, "miretia.store.android/download", "startDownload", args);
        Intent intent = shadowOf(app).getNextStartedService();
        assertEquals(DownloadService.class.getName(), intent.getComponent().getClassName());
        // The answer's value and the intent's extra must hold the same id, so that events can be
        // matched to the call.
        assertEquals(started.value, intent.getStringExtra("taskId"));
        assertEquals("x.apk", intent.getStringExtra("fileName"));

        args.put("fileName", "");
        assertEquals("INVALID_ARGUMENT", call(activity, "miretia.store.android/download", "startDownload", args).code);
        assertEquals("notImplemented", call(activity, "miretia.store.android/download", "pause", args).kind);
    }

    @Test
    public void downloadServiceSavesFileAndSendsEvents() throws Exception {
        // Serves 50000 bytes of a repeating 0 to 255 pattern, larger than one 8192-byte buffer, so
        // progress events arrive before done and a byte-exact comparison is meaningful.
        byte[] served = new byte[50000];
        for (int i = 0; i < served.length; i++) {
            served[i] = (byte) i;
        }
        // Port 0 picks a free loopback port, which is read back to build base.
        HttpServer files = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        files.createContext("/file.bin", exchange -> {
            exchange.sendResponseHeaders(200, served.length);
            exchange.getResponseBody().write(served);
            exchange.close();
        });
        files.start();
        String base = "http://127.0.0.1:" + files.getAddress().getPort();
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        List<Map<String, Object>> events = new ArrayList<>();
        activity.engine.c.q.listen("miretia.store.android/download_events", e -> events.add((Map<String, Object>) e));
        try {
            // Reads the next notification id before the service starts, because it is expected to
            // be the id this download uses.
            int notificationId = DownloadService.notificationIds.get();
            Intent intent = new Intent(app, DownloadService.class)
                    .putExtra("url", base + "/file.bin").putExtra("fileName", "file.bin").putExtra("taskId", "t1");
            // startCommand(0, 1) delivers start id 1, which the task passes to stopSelf when it
            // finishes.
            DownloadService service = Robolectric.buildService(DownloadService.class, intent).create().startCommand(0, 1).get();
            // The first event whose status is not progress is the final one.
            await(() -> !events.isEmpty() && !"progress".equals(events.get(events.size() - 1).get("status")));
            Map<String, Object> last = events.get(events.size() - 1);
            assertEquals("done", last.get("status"));
            assertEquals("t1", last.get("taskId"));
            assertTrue(events.stream().anyMatch(e -> "progress".equals(e.get("status")) && (int) e.get("progress") > 0));
            assertArrayEquals(served, Files.readAllBytes(new File((String) last.get("filePath")).toPath()));
            Notification done = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(notificationId);
            // The done notification must not carry the ongoing flag, so the user can dismiss it.
            assertEquals(0, done.flags & Notification.FLAG_ONGOING_EVENT);
            assertTrue(shadowOf(service).isStoppedBySelf());

            events.clear();
            // Reuses the intent with a new url and task id. The file server has no /missing
            // context, so it answers 404 and the task reports "HTTP 404".
            intent.putExtra("url", base + "/missing").putExtra("taskId", "t2");
            Robolectric.buildService(DownloadService.class, intent).create().startCommand(0, 2);
            await(() -> !events.isEmpty());
            assertEquals("failed", events.get(0).get("status"));
            assertEquals("HTTP 404", events.get(0).get("error"));

            // A start without extras stops itself at once, and destroying the service must shut
            // down its executor.
            ServiceController<DownloadService> stopped = Robolectric.buildService(DownloadService.class).create().startCommand(0, 3);
            assertTrue(shadowOf(stopped.get()).isStoppedBySelf());
            stopped.destroy();
            assertTrue(stopped.get().executor.isShutdown());
            DownloadService timedOut = Robolectric.buildService(DownloadService.class).create().get();
            // The data-sync timeout callback must also make the service stop itself.
            timedOut.onTimeout(4, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC);
            assertTrue(shadowOf(timedOut).isStoppedBySelf());
        } finally {
            files.stop(0);
        }
    }
}
