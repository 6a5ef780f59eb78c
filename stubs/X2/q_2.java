package X2;

import java.util.Map;

/** Stand-in for FCM's remote message: c() is its data. */
public final class q_2 {
    public final Map<String, String> data;

    public q_2(Map<String, String> data) {
        this.data = data;
    }

    public Map<String, String> c() {
        // Returns the map as given, even null, while FCM's getData never returns null.
        return data;
    }
}
