/*
 * Each encrypt or decrypt call rebuilds the cipher. secretDigest hashes the current
 * HttpRequest.appSecret, and cipher splits the 32-byte digest into key and IV, so a new secret
 * takes effect on the next call.
 */
package crypto;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import net.jalvovia.HttpRequest;

/**
 * Text codec of the pay requests. encrypt/decrypt use AES/CBC/PKCS5Padding with a key and IV
 * derived from the app secret (SHA-256: first half key, second half IV); encode/decode are plain
 * Base64 of the UTF-8 text. All text is Base64 without line breaks. Failures give null.
 */
public final class Codec {

    public static byte[] secretDigest() throws Exception {
        String secret = HttpRequest.appSecret == null ? "" : HttpRequest.appSecret;
        return MessageDigest.getInstance("SHA-256").digest(secret.getBytes(StandardCharsets.UTF_8));
    }

    public static Cipher cipher(int mode) throws Exception {
        byte[] digest = secretDigest();
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // Bytes 0 to 15 of the digest form an AES-128 key and bytes 16 to 31 the IV; SHA-256 gives
        // exactly 32 bytes, so both ranges are full.
        cipher.init(mode, new SecretKeySpec(Arrays.copyOfRange(digest, 0, 16), "AES"),
                new IvParameterSpec(Arrays.copyOfRange(digest, 16, 32)));
        return cipher;
    }

    public static String encrypt(String text) {
        if (text == null) {
            return null;
        }
        try {
            // PKCS5 padding rounds up to the next 16-byte block: a 5-byte text gives 16 bytes (24
            // Base64 characters), and a 16-byte text gives 32 bytes (44 characters).
            byte[] out = cipher(Cipher.ENCRYPT_MODE).doFinal(text.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String decrypt(String text) {
        if (text == null) {
            return null;
        }
        try {
            // Bad Base64 or a padding failure raises inside the try and comes back as null.
            byte[] out = cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(text, Base64.NO_WRAP));
            return new String(out, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String encode(String text) {
        if (text == null) {
            return null;
        }
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static String decode(String text) {
        if (text == null) {
            return null;
        }
        try {
            return new String(Base64.decode(text, Base64.NO_WRAP), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
