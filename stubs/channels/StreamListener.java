package channels;

/** Stand-in for Flutter's event-channel stream handler. */
public interface StreamListener {
    void onListen(EventOutput sink);

    void onCancel();
}
