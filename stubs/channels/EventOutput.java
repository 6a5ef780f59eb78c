package channels;

/** Stand-in for Flutter's event sink: each event goes to the Dart listener. */
public interface EventOutput {
    void success(Object event);
}
