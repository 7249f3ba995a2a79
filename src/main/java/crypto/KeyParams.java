/*
 * Holds derivation inputs: an algorithm name, a label, key bytes, a length and optional extra
 * bytes. Pbkdf2Deriver reads the algorithm for its MAC, the key bytes as salt and the length as
 * the iteration count.
 */
package crypto;

public class KeyParams {
    public String algorithm;
    public String label;
    public byte[] key;
    public int length;
    public byte[] extra;

    public String getAlgorithm() {
        return algorithm;
    }

    public int getLength() {
        return length;
    }

    public byte[] getKey() {
        return key;
    }

    /**
     * The extra field is left null.
     */
    public KeyParams(String algorithm, String label, byte[] key, int length) {
        this(algorithm, label, key, length, null);
    }

    public KeyParams(String algorithm, String label, byte[] key, int length, byte[] extra) {
        this.algorithm = algorithm;
        this.label = label;
        this.key = key;
        this.length = length;
        this.extra = extra;
    }
}
