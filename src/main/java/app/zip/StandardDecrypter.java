/*
 * Decrypts traditional ZIP-encrypted data one byte at a time with a ZipCryptoEngine whose key
 * state changes with each byte. The constructor seeds the keys from the password and runs them
 * over the 12-byte encryption header, using its last byte as a password check. The key state
 * carries between calls, so decrypt must receive the data in order, right after the header.
 */
package app.zip;

import net.lingala.zip4j.exception.ZipException;

import net.lingala.zip4j.crypto.engine.ZipCryptoEngine;

public class StandardDecrypter implements Decrypter {
   public ZipCryptoEngine keys = new ZipCryptoEngine();

   public StandardDecrypter(char[] password, long checksum, long lastModFileTime, byte[] encryptionHeader, boolean utf8Password) throws ZipException {
      this.initKeys(encryptionHeader, password, lastModFileTime, checksum, utf8Password);
   }

   @Override
   public int decrypt(byte[] buff, int startOffset, int len) throws ZipException {
      // A negative offset or length throws ZipException; otherwise the range is decrypted in place
      // and len is returned.
      if (startOffset >= 0 && len >= 0) {
         for (int j = startOffset; j < startOffset + len; j++) {
            // XORs with the next key byte, then updates the keys with the resulting plaintext
            // byte, which keeps every later key byte in step.
            byte keyByte = (byte) (this.keys.decryptByte() & 255);
            buff[j] = (byte) ((buff[j] & 255 ^ keyByte & 255) & 255);
            this.keys.updateKeys(buff[j]);
         }

         return len;
      } else {
         throw new ZipException("one of the input parameters were null in standard decrypt data");
      }
   }

   public final void initKeys(byte[] encryptionHeader, char[] password, long lastModFileTime, long checksum, boolean utf8Password) throws ZipException {
      if (password != null && password.length > 0) {
         this.keys.initKeys(password, utf8Password);
         byte lastPlainByte = 0;

         // Every header byte, not only the last, advances the key state, so all 12 must be
         // processed before any data.
         for (int i = 0; i < 12; i++) {
            int temp = encryptionHeader[i];
            lastPlainByte = (byte) (temp ^ this.keys.decryptByte());
            // the last header byte must match the checksum or the modification time
            if (i + 1 == 12) {
               // Example: checksum 0xA1B2C3D4 gives 0xA1 and lastModFileTime 0x1234 gives 0x12;
               // the last plaintext header byte must equal one of them.
               byte b = (byte) (checksum >> 24);
               if (lastPlainByte != b && lastPlainByte != (byte) (lastModFileTime >> 8)) {
                  throw new ZipException("Wrong password!", ZipException.Type.WRONG_PASSWORD);
               }
            }

            this.keys.updateKeys(lastPlainByte);
         }
      } else {
         // A null or empty password also fails as a wrong password.
         throw new ZipException("Wrong password!", ZipException.Type.WRONG_PASSWORD);
      }
   }
}
