/*
 * Each thread gets its own SecureRandom on first get. One nextLong is drawn at creation, so the
 * generator's self-seeding happens then rather than on first real use.
 */
package crypto.primitives;

import java.security.SecureRandom;

/**
 * Mode 5: a SecureRandom for each thread.
 */
public final class ThreadLocalSecureRandom extends ThreadLocal<SecureRandom> {
    public final int mode;

    public ThreadLocalSecureRandom(int mode) {
        this.mode = mode;
    }

    @Override
    protected SecureRandom initialValue() {
        SecureRandom random = new SecureRandom();
        random.nextLong();
        return random;
    }
}
