/*
 * RegisterTask reads these static URLs when it sends requests, so they must be set before any
 * registration or update runs.
 */
package app.framework;

/**
 * The push server's endpoints, set when the first DraleRioManager is created, and byte-array
 * concatenation.
 */
public final class Globals {
    public static String addRegisterUrl;
    public static String updateRegisterInfoUrl;

    /**
     * Joins the parts in order: lengths 3 and 5 give 8 bytes, with the second part starting at
     * index 3. A null part throws NullPointerException.
     */
    public static byte[] concat(byte[]... parts) {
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
