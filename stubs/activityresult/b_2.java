package activityresult;

/** Stand-in for an AndroidX activity-result type; only its name is used. */
public interface b_2 {
}
