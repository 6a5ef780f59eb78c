package g1;

/** Stand-in for Play services' connection-progress callback. */
public interface d_2 {
    void d(d1.b_2 result);
}
