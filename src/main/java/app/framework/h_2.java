package app.framework;

/**
 * The push server's endpoints, set when the first DraleRioManager is created, and byte-array
 * concatenation.
 */
public final class h_2 {
    public static String c;
    public static String d;

    public static byte[] h(byte[]... parts) {
        int length = 0;
        for (byte[] part : parts) {
            length += part.length;
        }
        byte[] out = new byte[length];
        int pos = 0;
        for (byte[] part : parts) {
            System.arraycopy(part, 0, out, pos, part.length);
            pos += part.length;
        }
        return out;
    }
}
