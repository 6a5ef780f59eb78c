/*
 * Returns a new array of the given size, filled by nextBytes on the current thread's instance from
 * SECURE_RANDOM.
 */
package crypto.primitives;

public abstract class SecureRandomBytes {
  public static final ThreadLocalSecureRandom SECURE_RANDOM = new ThreadLocalSecureRandom(5);

  public static byte[] randomBytes(int size) {
    byte[] data = new byte[size];
    SECURE_RANDOM.get().nextBytes(data);
    return data;
  }
}
