package f1;

import android.os.Handler;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Stand-in for Play services' API manager: m its handler, j the clients by API key. */
public final class d_2 {
    public final Handler m;
    public final Map<a_2, j_2> j = new ConcurrentHashMap<>();

    public d_2(Handler handler) {
        this.m = handler;
    }
}
