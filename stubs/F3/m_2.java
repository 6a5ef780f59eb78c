package F3;

import android.app.Activity;
import android.os.Bundle;

import G3.c;

/**
 * Stand-in for the Flutter embedding's activity (no Flutter engine here): onCreate creates the
 * engine stand-in and hands it to e(engine). I is a fragment that brought its own engine (none
 * here); D.n is the fragment host.
 */
public class m_2 extends Activity {
    public l_2 I;
    public final Fragments D = new Fragments();
    /** The engine that e(engine) was given; the host's side reaches the channels through it. */
    public c engine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Makes a new engine on every create, unlike FlutterActivity, which can reuse a cached
        // engine.
        engine = new c();
        e(engine);
    }

    /** Configures the engine; the activity overrides it. */
    public void e(c flutterEngine) {
    }

    public static final class Fragments {
        public final Object n = new b0.x_2();
    }
}
