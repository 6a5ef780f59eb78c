/*
 * A Runnable that DownloadService hands its download jobs to. It opens an HTTP connection to url,
 * rejects any status outside the 2xx range and streams the body in 8192-byte chunks into fileName
 * under the service's files folder. Each change in the whole-percent value updates the
 * notification and posts a progress event through MainThreadDispatcher.postToMain. Afterwards it
 * posts one final notification and either a done or a failed event. In every case it calls
 * stopSelf with this start's id.
 */
package app;

import android.app.NotificationManager;

import app.push.MainThreadDispatcher;

import com.miretia.hotaistore.DownloadService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches url into the file fileName in the app's files folder, showing progress in notification
 * notificationId and sending progress, done (the file's path) or failed (the message) events for
 * taskId; stops its start of the service at the end.
 */
public final class DownloadTask implements Runnable {
    public final DownloadService service;
    public final String taskId;
    public final int notificationId;
    public final String url;
    public final String fileName;
    public final int startId;

    public DownloadTask(DownloadService service, String taskId, int notificationId, String url, String fileName, int startId) {
        this.service = service;
        this.taskId = taskId;
        this.notificationId = notificationId;
        this.url = url;
        this.fileName = fileName;
        this.startId = startId;
    }

    @Override
    public void run() {
        NotificationManager nm = service.getSystemService(NotificationManager.class);
        File file = new File(service.getFilesDir(), fileName);
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try {
                int status = connection.getResponseCode();
                // Integer division keeps only the status class, so 200 through 299 pass. For
                // example 404 gives 4 and throws "HTTP 404", which the catch below turns into the
                // failed notification and event.
                if (status / 100 != 2) {
                    throw new IOException("HTTP " + status);
                }
                // -1 when the server gives no length: the progress stays indeterminate.
                long total = connection.getContentLengthLong();
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    long received = 0;
                    // Starts at -2, a value percent never takes because it is always -1 or 0 to
                    // 100, so the first chunk always reports.
                    int shown = -2;
                    int count;
                    while ((count = in.read(buffer)) != -1) {
                        out.write(buffer, 0, count);
                        received += count;
                        // Gives the whole percent so far. With a total of 50000 and 8192 bytes
                        // received, 8192*100/50000 = 16. The long product avoids int overflow on
                        // large files. When the length is unknown every chunk gives -1, so only
                        // the first chunk reports.
                        int percent = total > 0 ? (int) (received * 100 / total) : -1;
                        // Reports only when the value changes, which gives at most one update per
                        // distinct percent rather than one per chunk.
                        if (percent != shown) {
                            shown = percent;
                            // Uses the same notificationId every time, so each notify replaces the
                            // previous notification instead of adding one.
                            nm.notify(notificationId, service.createNotification(percent, fileName, "下載中", true));
                            // postToMain receives three shapes here: a percent with a null detail
                            // while copying, 100 with the file path when done, and -1 with the
                            // message on failure.
                            MainThreadDispatcher.postToMain(percent, taskId, null);
                        }
                    }
                }
            } finally {
                // Disconnects even when the status check or the copy throws, and does so before
                // the outer catch reports the failure.
                connection.disconnect();
            }
            // Reached only when the copy finished without an IOException. It reports 100 even when
            // the server gave no length.
            nm.notify(notificationId, service.createNotification(100, fileName, "下載完成", false));
            MainThreadDispatcher.postToMain(100, taskId, file.getAbsolutePath());
        } catch (IOException e) {
            nm.notify(notificationId, service.createNotification(-1, fileName, "下載失敗: " + e.getMessage(), false));
            // String.valueOf turns a missing exception message into the text "null", so the detail
            // stays non-null and the event still counts as a failure.
            MainThreadDispatcher.postToMain(-1, taskId, String.valueOf(e.getMessage()));
        } finally {
            // stopSelf with this start's id stops the service only if no later start has arrived,
            // so a download started afterwards is not cut off.
            service.stopSelf(startId);
        }
    }
}
