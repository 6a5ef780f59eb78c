/*
 * Replays a text script against the app. run starts a PushServerStub, sets up MainActivity and
 * prints its channel names and receiver count, then hands each script line to step and follows it
 * with settle. step reaches the app from outside, through fresh DraleRioMessagingService
 * instances, the messenger at activity.engine.c.q, or Robolectric's queue of started services.
 * settle moves the main looper on and prints what the app produced. broadcastsShown and
 * notificationsShown carry over between settle calls, so each broadcast and each notification
 * state prints once.
 */
package app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.service.notification.StatusBarNotification;

import com.miretia.hipushcoresdkv3.DraleRioMessagingService;
import com.miretia.hotaistore.MainActivity;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pushserver.PushServerStub;

import results.CallResult;

/**
 * The start: runs the app under Robolectric with the push-server stand-in and plays the host's
 * part for the steps in the file named by -Dsteps (see README), printing what comes back.
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {
    /**
     * Values may hold spaces because each runs lazily up to the next whitespace-led word= or the
     * end: "title=Hi there body=x" gives title "Hi there" and body "x".
     */
    static final Pattern ARGUMENT = Pattern.compile("(\\w+)=(.*?)(?=\\s+\\w+=|$)");

    Application app;
    MainActivity activity;
    /**
     * Robolectric keeps every broadcast sent, so settle prints only those at or past this index.
     */
    int broadcastsShown;
    int startId;
    /**
     * Holds the last printed line per notification id, so a notification prints again only when
     * its channel, title or text changes.
     */
    final Map<Integer, String> notificationsShown = new HashMap<>();

    @Test
    public void run() throws Exception {
        PushServerStub server = new PushServerStub(47180);
        try {
            app = RuntimeEnvironment.getApplication();
            activity = Robolectric.setupActivity(MainActivity.class);
            System.out.println("MainActivity started: push manager " + activity.pushManager + ", channels "
                    + activity.engine.c.q.handlers.keySet() + ", " + shadowOf(app).getRegisteredReceivers().size() + " receivers");
            String steps = System.getProperty("steps");
            for (String line : steps == null ? List.<String>of() : Files.readAllLines(Paths.get(steps))) {
                // Only lines whose very first character is # count as comments. The rest are
                // trimmed and split once, so words[1] keeps its inner spaces.
                if (!line.isBlank() && !line.startsWith("#")) {
                    System.out.println("> " + line);
                    step(line.trim().split("\\s+", 2));
                    settle(300);
                }
            }
        } finally {
            server.stop();
        }
    }

    void step(String[] words) throws Exception {
        String rest = words.length > 1 ? words[1] : "";
        switch (words[0]) {
            case "token":
                // A fresh service is built and created for every token or message step.
                Robolectric.buildService(DraleRioMessagingService.class).create().get().d(rest);
                break;
            case "message":
                Map<String, String> data = new HashMap<>();
                // arguments only stores matched Strings, so the cast cannot fail.
                arguments(rest).forEach((key, value) -> data.put(key, (String) value));
                Robolectric.buildService(DraleRioMessagingService.class).create().get().c(new X2.q_2(data));
                break;
            case "call": {
                // "call store get id=7" calls get on channel store with {id=7}; the third part is
                // optional.
                String[] parts = rest.split("\\s+", 3);
                // The callback can only capture effectively final locals, so a one-slot array
                // carries the answer out of it.
                String[] answer = new String[1];
                activity.engine.c.q.invokeMethod(parts[0], parts[1], arguments(parts.length > 2 ? parts[2] : ""), new CallResult() {
                    @Override public void success(Object result) { answer[0] = "success " + result; }
                    @Override public void error(String code, String message, Object details) { answer[0] = "error " + code + ": " + message; }
                    @Override public void notImplemented() { answer[0] = "not implemented"; }
                });
                // Waits at most 50 rounds of 100 ms and stops at the first answer; an answer that
                // comes later is never printed.
                for (int i = 0; i < 50 && answer[0] == null; i++) {
                    settle(100);
                }
                System.out.println("answer: " + (answer[0] == null ? "none yet" : answer[0]));
                break;
            }
            case "listen":
                activity.engine.c.q.listen(rest, event -> System.out.println("event " + rest + ": " + event));
                break;
            case "services":
                // Drains the started-service queue, including starts made by the services run
                // here, and gives each one a new startId.
                for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
                    System.out.println("running service " + intent.getComponent().getShortClassName());
                    Class<? extends Service> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
                    Robolectric.buildService(type, intent).create().startCommand(0, ++startId);
                }
                break;
            case "wait":
                settle(Integer.parseInt(rest) * 1000);
                break;
            default:
                System.out.println("unknown step: " + words[0]);
        }
    }

    static Map<String, Object> arguments(String text) {
        Map<String, Object> arguments = new HashMap<>();
        Matcher matcher = ARGUMENT.matcher(text);
        while (matcher.find()) {
            arguments.put(matcher.group(1), matcher.group(2));
        }
        return arguments;
    }

    /** Runs the main looper for millis, then prints new broadcasts and changed notifications. */
    void settle(int millis) throws InterruptedException {
        // Idles about every 20 ms of real time until millis pass, so work handed to the looper
        // from other threads gets run; with millis 0 no idle happens.
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
        for (; broadcastsShown < broadcasts.size(); broadcastsShown++) {
            Intent intent = broadcasts.get(broadcastsShown);
            System.out.println("broadcast " + intent.getAction() + " " + (intent.getExtras() == null ? "{}" : intent.getExtras()));
        }
        // Cancelled notifications are not reported and keep their entry in notificationsShown.
        for (StatusBarNotification shown : app.getSystemService(NotificationManager.class).getActiveNotifications()) {
            Notification n = shown.getNotification();
            String text = "notification " + shown.getId() + " [" + n.getChannelId() + "] "
                    + n.extras.getCharSequence(Notification.EXTRA_TITLE) + ": " + n.extras.getCharSequence(Notification.EXTRA_TEXT);
            // put returns the earlier line for the id, which differs when the id is new or the
            // text changed.
            if (!text.equals(notificationsShown.put(shown.getId(), text))) {
                System.out.println(text);
            }
        }
    }
}
