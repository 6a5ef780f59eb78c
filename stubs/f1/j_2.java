package f1;

/** Stand-in for Play services' client holder: k its manager, b its client, o(result, e) a failure. */
public final class j_2 {
    public final d_2 k;
    public final e1.a_2 b;
    public d1.b_2 failure;

    public j_2(d_2 manager, e1.a_2 client) {
        this.k = manager;
        this.b = client;
    }

    public void o(d1.b_2 result, Exception e) {
        // Ignores e and keeps only the result.
        failure = result;
    }
}
