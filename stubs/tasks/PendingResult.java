package tasks;

/** Stand-in for Play services' Task as read by a continuation. */
public interface PendingResult {
    boolean isSuccessful();

    Exception getError();
}
