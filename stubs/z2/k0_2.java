package z2;

/** Stand-in for a library type that activityresult.c holds; only its name is used. */
public interface k0_2 {
}
