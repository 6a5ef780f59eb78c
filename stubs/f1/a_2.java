package f1;

/** Stand-in for a Play services API key, the key of the manager's client map. */
public final class a_2 {
}
