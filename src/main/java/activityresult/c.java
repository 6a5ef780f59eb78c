/*
 * Holds a b_2 and a k0_2 value, both fixed once by the constructor.
 */
package activityresult;

import z2.k0_2;

public final class c {
    public final b_2 a;
    public final k0_2 b;

    public c(b_2 first, k0_2 second) {
        this.a = first;
        this.b = second;
    }
}
