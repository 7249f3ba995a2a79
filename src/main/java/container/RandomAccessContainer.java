/*
 * Lets one media source be scanned in order with startRandomRead, read and skip, then closed with
 * closeRandomRead, and handed to a MediaExtractor separately.
 */
package container;

import android.media.MediaExtractor;

import java.io.IOException;

/**
 * A media file that can be read from the start byte by byte (to find its config box) and handed
 * to a MediaExtractor for decoding.
 */
public interface RandomAccessContainer {
    void setDataSource(MediaExtractor extractor) throws IOException;

    /**
     * Opens a reader positioned at the first byte of the file.
     */
    void startRandomRead() throws IOException;

    /**
     * Returns the number of bytes read, or -1 at the end of the file.
     */
    int read(byte[] buffer, int offset, int length) throws IOException;

    void skip(long count) throws IOException;

    void closeRandomRead();
}
