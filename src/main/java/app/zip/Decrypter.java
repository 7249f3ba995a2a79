/*
 * Decrypts a byte range in place; AesDecrypter and StandardDecrypter return the third argument.
 */
package app.zip;

import net.lingala.zip4j.exception.ZipException;

public interface Decrypter {

    int decrypt(byte[] data, int s, int e) throws ZipException;
}
