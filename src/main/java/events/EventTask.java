/*
 * Builds one event map holding taskId and progress, adds a status and, for done or failed, one
 * extra key, then sends it through MainThreadDispatcher.eventSink. While eventSink is null, the
 * event is dropped, not queued.
 */
package events;

import app.push.MainThreadDispatcher;

import channels.EventOutput;

import java.util.HashMap;
import java.util.Map;

/**
 * One download event for the Dart side. A null detail is progress (percent, -1 when unknown); a
 * detail with 100 is done (detail the file's path); any other detail is a failure (the message).
 */
public final class EventTask implements Runnable {
    public final int progress;
    public final String taskId;
    public final String detail;

    public EventTask(int progress, String taskId, String detail) {
        this.progress = progress;
        this.taskId = taskId;
        this.detail = detail;
    }

    @Override
    public void run() {
        EventOutput sink = MainThreadDispatcher.eventSink;
        if (sink == null) {
            return;
        }
        Map<String, Object> event = new HashMap<>();
        event.put("taskId", taskId);
        event.put("progress", progress);
        // detail is checked first, so progress 100 with a null detail is still a progress event,
        // as happens on the last chunk of a download with a known length, which comes just before
        // the done event.
        if (detail == null) {
            event.put("status", "progress");
        } else if (progress == 100) {
            event.put("status", "done");
            event.put("filePath", detail);
        } else {
            event.put("status", "failed");
            event.put("error", detail);
        }
        sink.success(event);
    }
}
