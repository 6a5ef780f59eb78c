package d1;

/** Stand-in for Play services' ConnectionResult. */
public final class b_2 {
    public final int statusCode;

    public b_2(int statusCode) {
        this.statusCode = statusCode;
    }

    @Override
    public String toString() {
        // Prints only the number, where ConnectionResult prints the status name, resolution and
        // message.
        return "ConnectionResult{statusCode=" + statusCode + "}";
    }
}
