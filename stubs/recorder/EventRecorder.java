package recorder;

/** Stand-in for Firebase's event recorder. */
public interface EventRecorder {
    String getTag();

    void flush();

    void recordEvent(String name, long value);
}
