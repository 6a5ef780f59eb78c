package a2;

import java.security.SecureRandom;

/**
 * Mode 5: a SecureRandom for each thread.
 */
public final class b_2 extends ThreadLocal<SecureRandom> {
    public final int mode;

    public b_2(int mode) {
        this.mode = mode;
    }

    @Override
    protected SecureRandom initialValue() {
        SecureRandom random = new SecureRandom();
        random.nextLong();
        return random;
    }
}
