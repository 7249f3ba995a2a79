/*
 * Adapts a JCE Mac to MacEngine. init keys it, update collects input in an in-memory buffer, and
 * flushBuffer feeds that buffer to the Mac in 16-byte pieces. Buffered bytes are always fed before
 * a final block, so the MAC covers input in the order it was written. init must run before update
 * or doFinal, because an unkeyed Mac rejects updates.
 */
package crypto;

import java.io.ByteArrayOutputStream;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class HmacDigest implements MacEngine {
    public String algorithm;
    public Mac mac;
    /**
     * Read from the Mac once, at construction.
     */
    public int macLength;
    /**
     * Holds update input until it is flushed; it starts with room for 4096 bytes.
     */
    public ByteArrayOutputStream buffer;

    /**
     * An unknown algorithm name surfaces as a RuntimeException wrapping NoSuchAlgorithmException.
     */
    public HmacDigest(String algorithm) {
        this.algorithm = algorithm;
        this.buffer = new ByteArrayOutputStream(4096);

        try {
            this.mac = Mac.getInstance(algorithm);
            this.macLength = mac.getMacLength();
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public int getMacLength() {
        return macLength;
    }


    /**
     * The key bytes are wrapped in a SecretKeySpec named after the MAC algorithm. SecretKeySpec
     * rejects a null or empty key with IllegalArgumentException, and a key the Mac refuses comes
     * back as a RuntimeException.
     */
    @Override
    public void init(byte[] key) {
        try {
            mac.init(new SecretKeySpec(key, this.algorithm));
        } catch (InvalidKeyException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Pending buffered bytes go in first. Mac.doFinal then returns the Mac to its keyed state, so
     * it can run again without init.
     */
    @Override
    public byte[] doFinal(byte[] finalBlock) {
        if (buffer.size() > 0) {
            flushBuffer(0);
        }

        return mac.doFinal(finalBlock);
    }

    /**
     * Same as doFinal but with no trailing block. The last extraLength buffered bytes are not fed
     * to the MAC.
     */
    public byte[] finish(int extraLength) {
        if (buffer.size() > 0) {
            flushBuffer(extraLength);
        }

        return mac.doFinal();
    }

    // Feeds the buffered bytes, except the last extraLength ones, to the MAC in 16-byte chunks
    public final void flushBuffer(int extraLength) {
        byte[] data = buffer.toByteArray();
        int bufferSize = data.length - extraLength;
        int offset = 0;

        while (offset < bufferSize) {
            // The last chunk is the remainder; for example, 40 bytes give chunks of 16, 16 and 8.
            int chunkSize = ((offset + 16) <= bufferSize ? 16 : (bufferSize - offset));
            mac.update(data, offset, chunkSize);
            offset += 16;
        }

        // Empties the whole buffer, so the next update starts from nothing.
        buffer.reset();
    }

    public void update(byte[] b, int offset, int length) {
        // An IllegalStateException here comes from mac.update when init has not run.
        try {
            // For example, with 4000 bytes held, a 200-byte write first flushes the 4000 and then
            // buffers the 200.
            if (buffer.size() + length > 4096) {
                flushBuffer(0);
            }

            buffer.write(b, offset, length);
        } catch (IllegalStateException e) {
            throw new RuntimeException(e);
        }
    }

}
