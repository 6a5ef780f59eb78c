/*
 * A lazily created singleton. getInstance builds it once under the class lock, keeping a weak
 * reference to the application context and a Volley queue made from it. getString looks up
 * resources by name at run time. execute posts work to the main looper. updateStatus sends the
 * HIACTION_DISPLAY_MESSAGE intent that StatusMessageReceiver logs.
 */
package locator;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import java.lang.ref.WeakReference;

/**
 * Shared services of the push SDK: the app's resources by name, a Volley request queue, deferred
 * tasks and status broadcasts.
 */
public final class ServiceLocator {
    /**
     * instance is public and may be reset to null, as the tests do, so that the next getInstance
     * builds a fresh object.
     */
    public static ServiceLocator instance;

    public final WeakReference<Context> contextRef;
    public final RequestQueue requestQueue;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public ServiceLocator(Context context) {
        // Using the application context means an Activity passed in is not retained by the
        // singleton or its queue.
        Context app = context.getApplicationContext();
        contextRef = new WeakReference<>(app);
        requestQueue = Volley.newRequestQueue(app);
    }

    public static synchronized ServiceLocator getInstance(Context context) {
        if (instance == null) {
            instance = new ServiceLocator(context);
        }
        return instance;
    }

    /** name is "type/entry", e.g. "string/hipushcoresdk_app_token". */
    public String getString(String name) {
        Context context = contextRef.get();
        // getIdentifier returns 0 for an unknown name, and getString(0) then throws
        // Resources.NotFoundException. A cleared context reference throws NullPointerException.
        return context.getString(context.getResources().getIdentifier(name, null, context.getPackageName()));
    }

    /** Runs the task later on the main thread, never on the caller's stack. */
    public void execute(Runnable task) {
        handler.post(task);
    }

    public void updateStatus(String message) {
        Intent intent = new Intent("com.miretia.hipushcoresdkv3.HIACTION_DISPLAY_MESSAGE");
        intent.putExtra("message", message);
        h0.b_2.a(contextRef.get()).c(intent);
    }
}
