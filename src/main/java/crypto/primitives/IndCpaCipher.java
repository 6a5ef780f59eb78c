package crypto.primitives;

/** A cipher that is secure against chosen-plaintext attacks (IND-CPA). */
public interface IndCpaCipher {
}
