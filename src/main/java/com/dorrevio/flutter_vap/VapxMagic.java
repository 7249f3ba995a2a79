/*
 * Holds the four ASCII bytes V, A, P, X in one shared array, reachable statically or through the
 * singleton.
 */
package com.dorrevio.flutter_vap;

public final class VapxMagic {
    public static final VapxMagic INSTANCE = new VapxMagic();
    public static final byte[] MAGIC = new byte[]{'V', 'A', 'P', 'X'};

    public final byte[] getMagic() {
        // Returns the shared array itself, so a caller that writes into it changes it for every
        // other user.
        return MAGIC;
    }
}
