package b0;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the AndroidX fragment host: p is its fragment manager, D finds a fragment by tag.
 */
public final class x_2 {
    public final x_2 p = this;
    public final Map<String, Object> fragments = new HashMap<>();

    public Object D(String tag) {
        // Only this map is searched; FragmentManager also looks through the fragments on its back
        // stack.
        return fragments.get(tag);
    }
}
