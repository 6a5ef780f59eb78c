package tasks;

/** Stand-in for Play services' SuccessContinuation. */
public interface SuccessHandler {
    ResultTask wrapResult(Object result);
}
