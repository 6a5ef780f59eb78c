package tasks;

/** Stand-in for Play services' Continuation. */
public interface CompletionHandler {
    Object onSettingsFetched(PendingResult task);
}
