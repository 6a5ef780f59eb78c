/*
 * Stream listener that puts the active sink into the shared MainThreadDispatcher.eventSink on
 * listen and clears it on cancel. Its recorder methods do nothing, and as a completion handler it
 * only logs a failed settings fetch in mode 1.
 */
package app.push;

import channels.EventOutput;
import channels.StreamListener;
import recorder.EventRecorder;
import tasks.CompletionHandler;
import tasks.PendingResult;

public final class EventStreamHandler implements StreamListener, CompletionHandler, EventRecorder {
    public final int mode;

    public EventStreamHandler(int i) {
        this.mode = i;
    }

    @Override
    public void onCancel() {
        // Setting null leaves the shared static field empty until the next onListen.
        MainThreadDispatcher.eventSink = null;
    }

    @Override
    public String getTag() {
        return null;
    }

    @Override
    public void flush() {
    }

    @Override
    public void onListen(EventOutput sink) {
        // The sink is stored in a volatile static, so any thread reading it sees the latest one
        // set.
        MainThreadDispatcher.eventSink = sink;
    }

    @Override
    public void recordEvent(String str, long value) {
    }

    @Override
    public Object onSettingsFetched(PendingResult task) {
        // Every mode returns null; mode 1 only adds an error log, with the task's error, when the
        // fetch failed.
        switch (this.mode) {
            case 1:
                if (!task.isSuccessful()) {
                    android.util.Log.e("FirebaseCrashlytics", "Error fetching settings.", task.getError());
                }
                return null;
            default:
                return null;
        }
    }
}
