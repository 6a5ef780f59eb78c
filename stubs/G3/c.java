package G3;

/**
 * Stand-in for the Flutter engine: c is its Dart executor.
 */
public final class c {
    public final H3.b_2 c = new H3.b_2();
}
