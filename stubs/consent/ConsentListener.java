package consent;

/** Stand-in for Firebase's consent-change listener. */
public interface ConsentListener {
    void onConsentChanged(ConsentEvent event);
}
