/*
 * Serves an asset in two ways. The MediaExtractor gets the descriptor with its start offset and
 * length. Random reads go through a FileChannel on the same descriptor, with positions relative to
 * the asset, so position 0 is the start offset in the underlying file. startRandomRead must come
 * before read and resets the position; closeRandomRead drops the channel until startRandomRead
 * runs again.
 */
package container;

import android.content.res.AssetFileDescriptor;
import android.media.MediaExtractor;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

/**
 * A container over an uncompressed asset. Reads are positional on the asset's descriptor and
 * never close it, so the extractor can still use the descriptor after the config is read.
 */
public class AssetContainer implements RandomAccessContainer {
    private final AssetFileDescriptor descriptor;
    private FileChannel channel;
    private long position;

    public AssetContainer(AssetFileDescriptor descriptor) {
        this.descriptor = descriptor;
    }

    @Override
    public void setDataSource(MediaExtractor extractor) throws IOException {
        extractor.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(),
                descriptor.getLength());
    }

    @Override
    public void startRandomRead() throws IOException {
        // Reads are positional, so the descriptor's own file offset is not moved by them.
        channel = new FileInputStream(descriptor.getFileDescriptor()).getChannel();
        position = 0;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        // The bytes left in the asset. With length 1000 at position 990, a 64-byte request is
        // capped at 10, and at position 1000 read returns -1 without touching the channel.
        long left = descriptor.getLength() - position;
        if (left <= 0) {
            return -1;
        }
        // The absolute offset is the start offset plus position. A short read, or -1 at the end of
        // the file, is passed on unchanged.
        int count = channel.read(ByteBuffer.wrap(buffer, offset, (int) Math.min(length, left)),
                descriptor.getStartOffset() + position);
        if (count > 0) {
            position += count;
        }
        return count;
    }

    @Override
    public void skip(long count) {
        // Only moves the position; skipping past the end makes later reads return -1.
        position += count;
    }

    @Override
    public void closeRandomRead() {
        // The channel shares the asset's descriptor; closing it would close the descriptor too.
        channel = null;
    }
}
