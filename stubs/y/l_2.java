package y;

/** Stand-in for AndroidX's big-text notification style: b is the big text. */
public final class l_2 {
    public CharSequence b;
}
