/*
 * Decrypts AES-encrypted ZIP data in counter mode and feeds the ciphertext to an HMAC-SHA1 for a
 * later integrity check. The constructor derives key material from the password and salt through
 * AesUtils. It rejects the password unless the derived two-byte verifier matches the stored one,
 * and then builds the cipher and MAC. decrypt works in place and carries the counter and MAC state
 * between calls, so the data must be passed in order; generateMacBytes reads the MAC after all the
 * data has gone through.
 */
package app.zip;

import java.util.Arrays;

import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.model.enums.AesKeyStrength;

import crypto.HmacDigest;
import net.lingala.zip4j.crypto.engine.AESEngine;
import net.lingala.zip4j.model.AESExtraDataRecord;

public class AesDecrypter implements Decrypter {
   public AESEngine cipher;
   public HmacDigest mac;
   /**
    * CTR counter; it starts at 1 and goes up once for each 16-byte block, a short last block
    * included.
    */
   public int counter = 1;
   /**
    * Reused buffer that holds the counter block fed to AES; keystream receives the encrypted
    * result.
    */
   public byte[] nonce = new byte[16];
   public byte[] keystream = new byte[16];

   public AesDecrypter(AESExtraDataRecord aesInfo, char[] password, byte[] saltBytes, byte[] passwordVerifier, boolean utf8Password) throws ZipException {
      this.initialize(saltBytes, passwordVerifier, password, aesInfo, utf8Password);
   }

   @Override
   public int decrypt(byte[] data, int start, int len) throws ZipException {
      int j = start;

      // CTR mode: MAC the ciphertext, then XOR it with the encrypted counter block
      while (j < start + len) {
         // Full 16-byte block unless fewer bytes remain; len 40 gives blocks of 16, 16 and 8 and
         // advances the counter by 3.
         int arrayLength = j + 16 <= start + len ? 16 : start + len - j;
         // The MAC is updated before the XOR, so it covers the ciphertext, not the plaintext.
         this.mac.update(data, j, arrayLength);
         AesUtils.fillCounterBlock(this.nonce, this.counter);
         this.cipher.processBlock(this.nonce, this.keystream);

         for (int ctr = 0; ctr < arrayLength; ctr++) {
            data[j + ctr] = (byte) (data[j + ctr] ^ this.keystream[ctr]);
         }

         // Steps a full block even after a short one; the loop still ends because j then passes
         // start + len.
         j += 16;
         this.counter++;
      }

      // Always reports the whole requested length as processed.
      return len;
   }

   public byte[] generateMacBytes(int size) {
      return this.mac.finish(size);
   }

   public final void initialize(byte[] saltBytes, byte[] storedPasswordVerifier, char[] password, AESExtraDataRecord aesInfo, boolean utf8Password) throws ZipException {
      // A null or empty password fails with WRONG_PASSWORD before any key is derived.
      if (password == null || password.length <= 0) {
         throw new ZipException("empty or null password provided for AES decryption", ZipException.Type.WRONG_PASSWORD);
      } else {
         AesKeyStrength keyStrength = aesInfo.getAesKeyStrength();
         byte[] derivedKey = AesUtils.deriveKey(saltBytes, password, keyStrength, utf8Password);
         byte[] calculatedPasswordVerifier = AesUtils.extractVerifier(derivedKey, keyStrength);

         // On a mismatch cipher and mac stay unset and the constructor throws, so no usable
         // decrypter is created.
         if (!Arrays.equals(storedPasswordVerifier, calculatedPasswordVerifier)) {
            throw new ZipException("Wrong Password", ZipException.Type.WRONG_PASSWORD);
         } else {
            this.cipher = AesUtils.createCipher(derivedKey, keyStrength);
            this.mac = AesUtils.createMac(derivedKey, keyStrength);
         }
      }
   }
}
