package crypto.primitives;

public abstract class SecureRandomBytes {
  public static final a2.b_2 SECURE_RANDOM = new a2.b_2(5);

  /**
   * Size 0 gives an empty array; a negative size throws NegativeArraySizeException.
   */
  public static byte[] randomBytes(int size) {
    byte[] data = new byte[size];
    SECURE_RANDOM.get().nextBytes(data);
    return data;
  }
}
