/*
 * Reads the JSON configuration stored in a box of type "vapc" inside the media container.
 * readConfig walks the top-level boxes by their 8-byte headers, skipping each body until it finds
 * that type, then reads the box body, decodes it as UTF-8 and passes the parsed JSON to
 * VapConfig.validate. parseConfig wraps this, logging the elapsed time and turning any exception
 * into null.
 */
package app.vap;

import android.os.SystemClock;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

import container.RandomAccessContainer;
import log.Logger;

public class VapConfigParser {

    /**
     * Returns null both when readConfig throws and when it returns null for a missing box or
     * failed validation.
     */
    public static VapConfig parseConfig(RandomAccessContainer container) {
        try {
            long start = SystemClock.elapsedRealtime();
            VapConfig config = readConfig(container);
            long cost = SystemClock.elapsedRealtime() - start;
            Logger.info("VapConfigParser", "parseConfig cost=" + cost + "ms");
            return config;
        } catch (Exception e) {
            Logger.error("VapConfigParser", "parseConfig error " + e);
            return null;
        }
    }

    public static VapConfig readConfig(RandomAccessContainer container) throws Exception {
        VapConfig config = new VapConfig();

        BoxHeader header = null;
        container.startRandomRead();
        long fileOffset = 0;
        byte[] headBytes = new byte[8];
        // fileOffset tracks where each header starts, advancing by the whole box size, header
        // included, while skip moves past the body only.
        while (container.read(headBytes, 0, 8) == 8) {
            BoxHeader head = parseBoxHeader(headBytes);
            // A size below 8 cannot cover its own header and would stall or reverse the scan, so
            // it ends the search; a size with the top bit set reads as negative and also ends it.
            if (head == null || head.size < 8) {
                break;
            }
            if ("vapc".equals(head.type)) {
                header = head;
                header.offset = fileOffset;
                break;
            }
            fileOffset += head.size;
            container.skip(head.size - 8);
        }

        if (header == null) {
            Logger.error("VapConfigParser", "vapc box head not found");
            return null;
        }

        // The body length is the box size minus the 8 header bytes; a short read ends the loop
        // early, leaving a truncated body for JSON parsing.
        int remaining = header.size - 8;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        while (remaining > 0) {
            int count = container.read(chunk, 0, Math.min(chunk.length, remaining));
            if (count <= 0) {
                break;
            }
            out.write(chunk, 0, count);
            remaining -= count;
        }
        container.closeRandomRead();
        byte[] bytes = out.toByteArray();

        String configText = new String(bytes, 0, bytes.length, StandardCharsets.UTF_8);
        boolean success = config.validate(new JSONObject(configText));

        if (!success) {
            return null;
        }

        return config;
    }

    /**
     * Returns null unless given exactly 8 bytes; for example bytes 00 00 01 00 followed by the
     * letters v, a, p, c give size 256 and type "vapc".
     */
    public static BoxHeader parseBoxHeader(byte[] bytes) {
        if (bytes.length != 8) {
            return null;
        }
        BoxHeader header = new BoxHeader();
        // Big-endian 32-bit box size followed by the four-character box type
        header.size = (bytes[3] & 0xFF) | ((bytes[2] << 8) & 0xFF00)
                | ((bytes[1] << 16) & 0xFF0000) | ((bytes[0] << 24) & 0xFF000000);
        header.type = new String(bytes, 4, 4, StandardCharsets.US_ASCII);
        return header;
    }

    public static class BoxHeader {

        /**
         * Position in the container where the box header begins, set only for the box that was
         * found.
         */
        public long offset;

        /**
         * Total box length in bytes, counting the 8-byte header.
         */
        public int size;

        public String type;
    }
}
