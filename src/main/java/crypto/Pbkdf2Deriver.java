/*
 * Derives key bytes from a password by the PBKDF2 scheme. derive converts the chars to bytes, keys
 * the MAC engine with them and calls pbkdf2, which fills the output one MAC-sized block at a time
 * through computeBlock. The KeyParams key serves as salt and its length as the iteration count.
 * The engine is created on first key setup and kept for later calls.
 */
package crypto;

import java.util.Objects;

import net.lingala.zip4j.util.Zip4jUtil;

public class Pbkdf2Deriver {
    public KeyParams info;
    public MacEngine macEngine;

    public Pbkdf2Deriver(KeyParams info) {
        this(info, null);
    }

    public Pbkdf2Deriver(KeyParams info, MacEngine macEngine) {
        this.info = info;
        this.macEngine = macEngine;
    }

    /**
     * Writes value as four big-endian bytes; for example, 1 becomes 00 00 00 01.
     */
    public void writeInt(byte[] bytes, int offset, int value) {
        bytes[offset + 0] = (byte) (value / (256 * 256 * 256));
        bytes[offset + 1] = (byte) (value / (256 * 256));
        bytes[offset + 2] = (byte) (value / (256));
        bytes[offset + 3] = (byte) (value);
    }

    /**
     * A null salt is treated as empty. The engine must already be keyed.
     */
    public final byte[] pbkdf2(MacEngine macEngine, byte[] salt, int iterations, int dkLen) {
        if (salt == null) {
            salt = new byte[0];
        }

        int hLen = macEngine.getMacLength();
        int l = blockCount(dkLen, hLen);
        // r is the number of bytes used from the last block. For dkLen 32 and hLen 20, l is 2 and
        // r is 12, so the first 32 of 40 bytes are returned. When dkLen is a multiple of hLen, r
        // equals hLen and T is returned whole.
        int r = dkLen - (l - 1) * hLen;

        byte[] T = new byte[l * hLen];
        int woffset = 0;
        for (int i = 1; i <= l; i++) {
            computeBlock(T, woffset, macEngine, salt, iterations, i);
            woffset += hLen;
        }

        if (r < hLen) {
            // Use bits from the end
            byte[] DK = new byte[dkLen];
            System.arraycopy(T, 0, DK, 0, dkLen);
            return DK;
        } else {
            return T;
        }
    }


    /**
     * bw starts as S followed by the block number. Each of the c rounds replaces bw with the MAC
     * of the previous bw and XORs it into btmp, which starts at zero.
     */
    public final void computeBlock(byte[] T, int woffset, MacEngine prf, byte[] S, int c, int blockNumber) {
        int hlen = prf.getMacLength();
        byte[] btmp = new byte[hlen];

        byte[] bw = new byte[S.length + 4];
        System.arraycopy(S, 0, bw, 0, S.length);
        writeInt(bw, S.length, blockNumber);
        for (int i = 0; i < c; i++) {
            bw = prf.doFinal(bw);
            xorInto(btmp, bw);
        }

        System.arraycopy(btmp, 0, T, woffset, hlen);
    }

    /**
     * An HmacDigest is built only when no engine was supplied; an existing engine is rekeyed.
     */
    public final void initKey(byte[] key) {
        if (macEngine == null) {
            macEngine = new HmacDigest(info.getAlgorithm());
        }

        macEngine.init(key);
    }

    /**
     * Rounds up to whole blocks: 32 over 20 gives 2, and 40 over 20 gives 2. An hlen of 0 throws
     * ArithmeticException.
     */
    public final int blockCount(int dkLen, int hlen) {
        int l = ((dkLen % hlen) > 0 ? 1 : 0) + (dkLen / hlen);
        return l;
    }

    /**
     * A null password throws before any key setup. A dkLen of 0 yields one MAC length of output.
     */
    public byte[] derive(char[] password, int dkLen, boolean fixPassword) {
        Objects.requireNonNull(password);
        byte[] key = Zip4jUtil.convertCharArrayToByteArray(password, fixPassword);

        initKey(key);

        int length = dkLen == 0 ? macEngine.getMacLength() : dkLen;
        return pbkdf2(macEngine, info.getKey(), info.getLength(), length);
    }


    /**
     * XORs b into a in place across a's length, so b must be at least as long.
     */
    public final void xorInto(byte[] a, byte[] b) {
        for (int i = 0; i < a.length; i++) {
            a[i] ^= b[i];
        }
    }
}
