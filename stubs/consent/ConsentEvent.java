package consent;

/** Stand-in for Firebase's consent-change event: payload.enabled is the new collection state. */
public final class ConsentEvent {
    public final Payload payload;

    public ConsentEvent(boolean enabled) {
        this.payload = new Payload(enabled);
    }

    public static final class Payload {
        public final boolean enabled;

        public Payload(boolean enabled) {
            this.enabled = enabled;
        }
    }
}
