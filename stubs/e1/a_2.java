package e1;

/** Stand-in for a Play services API client: c(reason) disconnects it. */
public class a_2 {
    public String disconnectReason;

    public void c(String reason) {
        // Only records the reason; no connection is closed.
        disconnectReason = reason;
    }
}
