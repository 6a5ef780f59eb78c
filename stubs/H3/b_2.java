package H3;

/**
 * Stand-in for the Dart executor: q is the messenger between the native and Dart sides.
 */
public final class b_2 {
    public final B.f_2 q = new B.f_2();
}
