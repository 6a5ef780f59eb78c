package y;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.net.Uri;

/**
 * Stand-in for AndroidX's notification builder, building through the framework's: e title, f text,
 * g content intent, j priority, m/n/o progress max, value and indeterminate, t channel id,
 * u visibility, w the notification whose icon, when and flags are set directly.
 */
public final class n_2 {
    public final Context context;
    public CharSequence e;
    public CharSequence f;
    public PendingIntent g;
    public int j;
    public int m;
    public int n;
    public boolean o;
    public String t;
    public int u;
    public final Notification w = new Notification();
    public Uri sound;
    public l_2 style;

    public n_2(Context context, String channelId) {
        this.context = context;
        this.t = channelId;
        w.when = System.currentTimeMillis();
    }

    /** Limits a text to 5120 characters. */
    public static CharSequence b(CharSequence text) {
        return text != null && text.length() > 5120 ? text.subSequence(0, 5120) : text;
    }

    public void c(int flag, boolean on) {
        w.flags = on ? w.flags | flag : w.flags & ~flag;
    }

    public void e(Uri sound) {
        this.sound = sound;
    }

    public void f(l_2 style) {
        this.style = style;
    }

    public Notification a() {
        // Of w only the icon, when and flags reach the result; NotificationCompat also copies its
        // other fields, such as defaults, vibrate pattern and delete intent.
        Notification.Builder builder = new Notification.Builder(context, t)
                .setContentTitle(e)
                .setContentText(f)
                .setContentIntent(g)
                .setSmallIcon(w.icon)
                .setWhen(w.when)
                .setPriority(j)
                .setProgress(m, n, o)
                .setVisibility(u)
                .setSound(sound);
        if (style != null) {
            builder.setStyle(new Notification.BigTextStyle().bigText(style.b));
        }
        Notification notification = builder.build();
        notification.flags |= w.flags;
        return notification;
    }
}
