package results;

/** Stand-in for Flutter's method-call result. */
public interface CallResult {
    void success(Object result);

    void error(String code, String message, Object details);

    void notImplemented();
}
