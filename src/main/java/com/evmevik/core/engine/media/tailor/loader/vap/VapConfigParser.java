/*
 * Finds a VAP file's config by walking its top-level boxes through the container's random read,
 * then reads the vapc payload as UTF-8 JSON and hands it to VapAnimConfig.fromJson. The container
 * is opened with startRandomRead and closed in the finally block whatever the outcome. Every
 * failure, from I/O to bad JSON, ends as a logged null.
 */
package com.evmevik.core.engine.media.tailor.loader.vap;

import com.evmevik.core.base._Core_;
import com.evmevik.core.engine.log.MLog;
import com.evmevik.core.engine.media.tailor.loader.vap.file.IFileContainer;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads the JSON config that a VAP file keeps in its top-level "vapc" box.
 */
public class VapConfigParser implements _Core_ {

    public static final String TAG = "VapConfigParser";

    private VapConfigParser() {
    }

    /**
     * Null when the box is missing or its config is incomplete.
     */
    public static VapAnimConfig parse(IFileContainer container) {
        try {
            container.startRandomRead();
            byte[] head = new byte[8];
            int payload = -1;
            // The walk ends when fewer than 8 header bytes can be read, which is the end of the
            // file.
            while (container.read(head, 0, 8) == 8) {
                // big-endian 32-bit box size, then the four-character type
                int size = ((head[0] & 0xFF) << 24) | ((head[1] & 0xFF) << 16) | ((head[2] & 0xFF) << 8) | (head[3] & 0xFF);
                String type = new String(head, 4, 4, StandardCharsets.US_ASCII);
                // A size below the 8-byte header cannot hold a box and would make skip move
                // backwards or not at all, so the walk stops.
                if (size < 8) {
                    break;
                }
                if ("vapc".equals(type)) {
                    // For a box of size 520, 512 payload bytes follow the header.
                    payload = size - 8;
                    break;
                }
                // Skips the body of any other box, so the next read lands on the next header.
                container.skip(size - 8);
            }
            if (payload < 0) {
                MLog.error(TAG, "vapc box not found");
                return null;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            while (payload > 0) {
                // Reads at most 8192 bytes per pass; a 20000-byte payload takes 8192, 8192, then
                // 3616.
                int count = container.read(chunk, 0, Math.min(chunk.length, payload));
                // Stops at end of data; whatever was read is still parsed.
                if (count <= 0) {
                    break;
                }
                out.write(chunk, 0, count);
                payload -= count;
            }
            String text = new String(out.toByteArray(), StandardCharsets.UTF_8);
            return VapAnimConfig.fromJson(new JSONObject(text));
        } catch (Exception e) {
            MLog.error(TAG, "parse config error: " + e);
            return null;
        } finally {
            container.closeRandomRead();
        }
    }
}
