package app.push;

import android.os.Handler;
import android.os.Looper;

import channels.EventOutput;
import events.EventTask;

/**
 * Holds the current event sink and posts events to the main thread.
 */
public abstract class MainThreadDispatcher {
    /**
     * Volatile so a sink set or cleared on one thread is seen by posting threads; null while
     * nobody listens.
     */
    public static volatile EventOutput eventSink;
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Asynchronous: the task runs later on the main looper.
     */
    public static void postToMain(int i, String str, String str2) {
        EventTask task = new EventTask(i, str, str2);
        mainHandler.post(task);
    }
}
