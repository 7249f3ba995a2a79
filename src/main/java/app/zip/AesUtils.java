/*
 * Splits one PBKDF2-derived byte array into the parts ZIP AES decryption needs: the AES key, the
 * HMAC-SHA1 key and a two-byte password verifier, in that order. It also writes the counter blocks
 * that AesDecrypter encrypts to form its keystream.
 */
package app.zip;

import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.model.enums.AesKeyStrength;

import crypto.HmacDigest;
import crypto.KeyParams;
import crypto.Pbkdf2Deriver;
import net.lingala.zip4j.crypto.engine.AESEngine;

public class AesUtils {

    /**
     * Derives key length + MAC length + 2 bytes with HmacSHA1 over 1000 iterations; with key and
     * MAC lengths of 32 each, that is 66 bytes. A null result or any other length throws
     * ZipException.
     */
    public static byte[] deriveKey(byte[] saltBytes, char[] password, AesKeyStrength keyStrength, boolean utf8Password) throws ZipException {
        KeyParams keyParams = new KeyParams("HmacSHA1", "ISO-8859-1", saltBytes, 1000);
        Pbkdf2Deriver pbkdf2Deriver = new Pbkdf2Deriver(keyParams);
        int iKeyLen = keyStrength.getKeyLength();
        int iMacLen = keyStrength.getMacLength();
        byte[] derivedKey = pbkdf2Deriver.derive(password, iKeyLen + iMacLen + 2, utf8Password);
        if (derivedKey != null && derivedKey.length == iKeyLen + iMacLen + 2) {
            return derivedKey;
        } else {
            String message = String.format("Derived Key invalid for Key Length [%d] MAC Length [%d]", iKeyLen, iMacLen);
            throw new ZipException(message);
        }
    }

    /**
     * Copies the two bytes that follow the key and MAC parts; in the 32/32 example these are bytes
     * 64 and 65.
     */
    public static byte[] extractVerifier(byte[] derivedKey, AesKeyStrength keyStrength) {
        int iKeyLen = keyStrength.getKeyLength();
        int iMacLen = keyStrength.getMacLength();
        byte[] passwordVerifier = new byte[2];
        System.arraycopy(derivedKey, iKeyLen + iMacLen, passwordVerifier, 0, 2);
        return passwordVerifier;
    }

    /**
     * Uses bytes 0 to keyLen - 1 as the AES key.
     */
    public static AESEngine createCipher(byte[] derivedKey, AesKeyStrength keyStrength) throws ZipException {
        int keyLen = keyStrength.getKeyLength();
        byte[] aesKey = new byte[keyLen];
        System.arraycopy(derivedKey, 0, aesKey, 0, keyLen);
        return new AESEngine(aesKey);
    }

    public static HmacDigest createMac(byte[] derivedKey, AesKeyStrength keyStrength) {

        // The MAC key is the slice right after the AES key, for example bytes 32 to 63 in the
        // 32/32 case.
        byte[] macKey = new byte[keyStrength.getMacLength()];

        System.arraycopy(derivedKey,
                keyStrength.getKeyLength(), macKey,
                0, macKey.length);

        HmacDigest mac = new HmacDigest("HmacSHA1");
        mac.init(macKey);
        return mac;
    }

    /**
     * Example: ctr 258 sets bytes 0 to 3 to 0x02, 0x01, 0x00, 0x00.
     */
    public static void fillCounterBlock(byte[] nonce, int ctr) {

        // little-endian counter
        nonce[0] = (byte) (ctr);
        nonce[1] = (byte) (ctr >> 8);
        nonce[2] = (byte) (ctr >> 16);
        nonce[3] = (byte) (ctr >> 24);

        // Clears the other 12 bytes on every call, so nothing else in the reused array enters the
        // block.
        for (int i = 4; i <= 15; i++) nonce[i] = 0;
    }
}
