/*
 * Copies the title and body extras once, at construction; each is null when the intent lacks it.
 */
package pushmessage;

import android.content.Intent;

/**
 * A push message read from the extras of the Intent that carries it.
 */
public final class HiPushMessage {
    public final String title;
    public final String body;

    public HiPushMessage(Intent intent) {
        this.title = intent.getStringExtra("title");
        this.body = intent.getStringExtra("body");
    }
}
