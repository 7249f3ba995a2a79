/*
 * Turns a sequence of Bitmaps into GIF bytes written straight to a file stream. The call order is:
 * setters, start, addFrame repeatedly, then finish. The first successful addFrame also writes the
 * screen descriptor and optional loop extension, so setSize and setRepeat must be settled before
 * it. setFrameRate and setQuality are read again for every frame, so they affect only frames added
 * after them. Each frame is quantised on its own by buildPalette and indexPixels, then LZW-coded
 * by writePixels through LzwWriter, which writes to the encoder's stream.
 */
package com.veldelin.module.common.gif_compress.gifencoder;

import android.graphics.Bitmap;

import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Writes an animated GIF89a file: start opens the file, each addFrame appends a frame with its own
 * colour table, finish writes the trailer. The quality is the size field of the colour tables
 * (0 to 7, for 2 to 256 colours); each frame's palette holds its most frequent colours at 5 bits
 * per channel, and every pixel takes the nearest palette colour. Frames whose size differs from
 * setSize are scaled to it; without setSize the first frame's size is used.
 */
public class AnimatedGifEncoder {
    /**
     * Both stay 0 until setSize or the first frame fills them. Either one at 0 or below makes the
     * next frame's size win.
     */
    private int width;
    private int height;
    /**
     * Hundredths of a second written into every frame's graphic control extension; 0 until
     * setFrameRate gets a positive rate.
     */
    private int delay;
    private int repeat = -1;
    /**
     * The colour-table size field: each table holds 2^(tableBits+1) entries, so the default 7
     * gives 256.
     */
    private int tableBits = 7;
    private OutputStream out;
    private boolean started;
    /**
     * Set again by start, so the header blocks go out once per file.
     */
    private boolean firstFrame = true;

    public void setQuality(int quality) {
        // Clamped, so 10 becomes 7 (256 colours) and -1 becomes 0 (2 colours).
        tableBits = Math.max(0, Math.min(7, quality));
    }

    public void setSize(int w, int h) {
        width = w;
        height = h;
    }

    /**
     * The delay of each frame is 100 / fps hundredths of a second; 0 or less leaves no delay.
     */
    public void setFrameRate(int fps) {
        // Rounded to whole hundredths: 15 fps gives round(6.67) = 7, a playback of about 14.3 fps.
        // Above 200 fps the delay rounds to 0.
        if (fps > 0) delay = Math.round(100f / fps);
    }

    /**
     * 0 loops forever, n plays n more times; below 0 (the default) writes no loop extension.
     */
    public void setRepeat(int iter) {
        repeat = iter;
    }

    public boolean start(String file) {
        try {
            // On an IOException started becomes false, so addFrame and finish refuse to run.
            out = new BufferedOutputStream(new FileOutputStream(file));
            out.write("GIF89a".getBytes("US-ASCII"));
            started = true;
            firstFrame = true;
        } catch (IOException e) {
            started = false;
        }
        return started;
    }

    public boolean addFrame(Bitmap frame) {
        if (!started || frame == null) return false;
        try {
            // The first frame fixes the size when setSize gave none, and later frames of another
            // size are scaled to it.
            if (width <= 0 || height <= 0) {
                width = frame.getWidth();
                height = frame.getHeight();
            }
            Bitmap image = frame;
            if (frame.getWidth() != width || frame.getHeight() != height) {
                image = Bitmap.createScaledBitmap(frame, width, height, true);
            }
            int[] pixels = new int[width * height];
            image.getPixels(pixels, 0, width, 0, 0, width, height);
            // The written table always has this many entries even when the frame has fewer
            // distinct colours; the empty slots are padded with black.
            int colors = 1 << (tableBits + 1);
            int[] palette = buildPalette(pixels, colors);
            byte[] indexed = indexPixels(pixels, palette);
            // The screen descriptor and loop extension go out only before the first frame, so
            // setRepeat must be called before it.
            if (firstFrame) {
                writeScreenDescriptor();
                if (repeat >= 0) writeLoopExtension();
                firstFrame = false;
            }
            writeGraphicControl();
            writeImageDescriptor();
            for (int i = 0; i < colors; i++) {
                int c = i < palette.length ? palette[i] : 0;
                out.write((c >> 16) & 0xff);
                out.write((c >> 8) & 0xff);
                out.write(c & 0xff);
            }
            // GIF needs an LZW minimum code size of at least 2, so 2 colours still use 2.
            // Otherwise the size equals the table's bit count, for example 8 for 256 colours.
            writePixels(indexed, Math.max(2, tableBits + 1));
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public boolean finish() {
        if (!started) return false;
        // Cleared first, so a second finish or a later addFrame returns false even if closing
        // throws.
        started = false;
        try {
            out.write(0x3b);
            out.flush();
            out.close();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private static int key(int argb) {
        // Reduces an ARGB pixel to 15 bits, 5 per channel, dropping alpha and the low 3 bits of
        // each channel. For example, 0xFFFF8008 gives r 31, g 16, b 1, which is key 0x7E01.
        return (((argb >> 19) & 0x1f) << 10) | (((argb >> 11) & 0x1f) << 5) | ((argb >> 3) & 0x1f);
    }

    /**
     * Counts pixels in all 32768 buckets, then sorts the used keys by count, highest first. Ties
     * keep ascending key order because List.sort is stable. Each kept key is expanded to the
     * centre of its bucket as value << 3 | 4, so 31 becomes 252. Colours past the limit are
     * dropped and later map to their nearest kept colour.
     */
    private static int[] buildPalette(int[] pixels, int colors) {
        int[] counts = new int[1 << 15];
        for (int p : pixels) counts[key(p)]++;
        List<Integer> used = new ArrayList<>();
        for (int k = 0; k < counts.length; k++) {
            if (counts[k] > 0) used.add(k);
        }
        used.sort((a, b) -> Integer.compare(counts[b], counts[a]));
        int n = Math.min(colors, used.size());
        int[] palette = new int[n];
        for (int i = 0; i < n; i++) {
            int k = used.get(i);
            palette[i] = ((((k >> 10) & 0x1f) << 3 | 4) << 16) | ((((k >> 5) & 0x1f) << 3 | 4) << 8) | ((k & 0x1f) << 3 | 4);
        }
        return palette;
    }

    private static byte[] indexPixels(int[] pixels, int[] palette) {
        // A memo from key to palette index, -1 meaning not yet computed, so the nearest-colour
        // search runs once per distinct key rather than once per pixel.
        int[] nearest = new int[1 << 15];
        Arrays.fill(nearest, -1);
        byte[] indexed = new byte[pixels.length];
        for (int i = 0; i < pixels.length; i++) {
            int k = key(pixels[i]);
            if (nearest[k] < 0) {
                // The distance is the squared RGB distance between bucket centres, and the first
                // entry wins a tie. A key that made it into the palette therefore maps to itself
                // at distance 0.
                int r = ((k >> 10) & 0x1f) << 3 | 4, g = ((k >> 5) & 0x1f) << 3 | 4, b = (k & 0x1f) << 3 | 4;
                int best = 0;
                int bestDist = Integer.MAX_VALUE;
                for (int j = 0; j < palette.length; j++) {
                    int dr = r - ((palette[j] >> 16) & 0xff), dg = g - ((palette[j] >> 8) & 0xff), db = b - (palette[j] & 0xff);
                    int dist = dr * dr + dg * dg + db * db;
                    if (dist < bestDist) {
                        bestDist = dist;
                        best = j;
                    }
                }
                nearest[k] = best;
            }
            indexed[i] = (byte) nearest[k];
        }
        return indexed;
    }

    private void writeShort(int value) throws IOException {
        // GIF shorts are little-endian: low byte first.
        out.write(value & 0xff);
        out.write((value >> 8) & 0xff);
    }

    private void writeScreenDescriptor() throws IOException {
        writeShort(width);
        writeShort(height);
        // No global colour table; every frame carries its own.
        out.write(0x70);
        out.write(0);
        out.write(0);
    }

    private void writeLoopExtension() throws IOException {
        // An application extension: introducer, label 0xFF, then the 11-byte identifier. It is
        // followed by a 3-byte sub-block whose first byte 1 comes before the little-endian loop
        // count, and a 0 terminator.
        out.write(0x21);
        out.write(0xff);
        out.write(11);
        out.write("NETSCAPE2.0".getBytes("US-ASCII"));
        out.write(3);
        out.write(1);
        writeShort(repeat);
        out.write(0);
    }

    private void writeGraphicControl() throws IOException {
        out.write(0x21);
        out.write(0xf9);
        out.write(4);
        // Packed byte 0 means no disposal method and no transparency, so each full-screen frame
        // covers the previous one. The last two bytes are the unused transparent index and the
        // block terminator.
        out.write(0);
        writeShort(delay);
        out.write(0);
        out.write(0);
    }

    private void writeImageDescriptor() throws IOException {
        out.write(0x2c);
        // Every frame sits at (0,0) and spans the whole screen. The packed byte sets the
        // local-table flag, with tableBits as the table size.
        writeShort(0);
        writeShort(0);
        writeShort(width);
        writeShort(height);
        out.write(0x80 | tableBits);
    }

    /**
     * LZW as GIF uses it (variable code width from initCodeSize + 1 up to 12 bits, a clear code
     * when the table is full), packed into data sub-blocks of at most 255 bytes.
     */
    private void writePixels(byte[] indexed, int initCodeSize) throws IOException {
        // prefix holds the code of the longest run matched so far. table maps prefix << 8 | next
        // index to the code of the extended run.
        out.write(initCodeSize);
        LzwWriter lzw = new LzwWriter(initCodeSize);
        HashMap<Integer, Integer> table = new HashMap<>();
        lzw.output(lzw.clearCode);
        // Index bytes are read unsigned so indices above 127 stay positive.
        int prefix = indexed.length > 0 ? indexed[0] & 0xff : 0;
        for (int i = 1; i < indexed.length; i++) {
            int c = indexed[i] & 0xff;
            int entry = (prefix << 8) | c;
            Integer code = table.get(entry);
            if (code != null) {
                prefix = code;
                continue;
            }
            // When no code exists for the prefix plus c, the prefix is emitted and the new run
            // takes the next free code. At 4096 codes the table is reset and a clear code is sent;
            // clearFlag tells output to drop back to the initial width after writing that clear.
            lzw.output(prefix);
            if (lzw.nextCode < 4096) {
                table.put(entry, lzw.nextCode++);
            } else {
                table.clear();
                lzw.nextCode = lzw.clearCode + 2;
                lzw.clearFlag = true;
                lzw.output(lzw.clearCode);
            }
            prefix = c;
        }
        // Emits the last run, then end-of-information (clearCode + 1), then any leftover bits, and
        // finally the zero-length block that ends the image data.
        lzw.output(prefix);
        lzw.output(lzw.clearCode + 1);
        lzw.flush();
        out.write(0);
    }

    /**
     * Packs variable-width codes into a bit buffer, least significant bit first, and groups the
     * bytes into length-prefixed sub-blocks of up to 255 bytes. With initCodeSize 8, clear is 256,
     * end is 257, and the first free code is 258 at 9 bits.
     */
    private class LzwWriter {
        final int initBits;
        final int clearCode;
        int codeSize;
        int nextCode;
        boolean clearFlag;
        int bitBuffer;
        int bitCount;
        final byte[] block = new byte[255];
        int blockSize;

        LzwWriter(int initCodeSize) {
            initBits = initCodeSize + 1;
            clearCode = 1 << initCodeSize;
            codeSize = initBits;
            nextCode = clearCode + 2;
        }

        /**
         * Writes a code at the current width, then widens the codes once the table has outgrown
         * it (or goes back to the initial width after a clear).
         */
        void output(int code) throws IOException {
            // Fewer than 8 bits are pending before each call, so adding a code of at most 12 bits
            // fits in an int.
            bitBuffer |= code << bitCount;
            bitCount += codeSize;
            while (bitCount >= 8) {
                writeByte(bitBuffer & 0xff);
                bitBuffer >>>= 8;
                bitCount -= 8;
            }
            if (clearFlag) {
                codeSize = initBits;
                clearFlag = false;
            } else if (nextCode > (1 << codeSize) - 1 && codeSize < 12) {
                codeSize++;
            }
        }

        void writeByte(int b) throws IOException {
            block[blockSize++] = (byte) b;
            if (blockSize == 255) flushBlock();
        }

        void flushBlock() throws IOException {
            if (blockSize > 0) {
                out.write(blockSize);
                out.write(block, 0, blockSize);
                blockSize = 0;
            }
        }

        void flush() throws IOException {
            // Pads the last partial byte with zero bits and writes it out, then writes the
            // part-filled block. Only this final call can leave a block shorter than 255 bytes.
            while (bitCount > 0) {
                writeByte(bitBuffer & 0xff);
                bitBuffer >>>= 8;
                bitCount -= 8;
            }
            bitCount = 0;
            flushBlock();
        }
    }
}
