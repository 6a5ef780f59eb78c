package F3;

/**
 * Stand-in for the Flutter fragment: h0.g tells whether the host brought the engine.
 */
public class l_2 {
    public final Delegate h0 = new Delegate();

    public static final class Delegate {
        public boolean g;
    }
}
