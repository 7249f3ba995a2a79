/*
 * A keyed MAC used by Pbkdf2Deriver and implemented by HmacDigest.
 */
package crypto;

public interface MacEngine {
    void init(byte[] key);

    int getMacLength();

    byte[] doFinal(byte[] finalBlock);
}
