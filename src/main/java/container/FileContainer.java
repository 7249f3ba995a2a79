/*
 * Backs RandomAccessContainer with a path on disk. The constructor rejects anything that is not a
 * regular file, and setDataSource hands the path string to MediaExtractor. The random-read methods
 * share one RandomAccessFile, so startRandomRead must run before read or skip, and closeRandomRead
 * may run any number of times.
 */
package container;

import android.media.MediaExtractor;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.file.Path;

/**
 * A container over a file on disk.
 */
public class FileContainer implements RandomAccessContainer {
    private final Path path;
    private RandomAccessFile randomAccessFile;

    public FileContainer(Path path) throws IOException {
        if (!path.toFile().isFile()) {
            throw new IOException("not a file: " + path);
        }
        this.path = path;
    }

    @Override
    public void setDataSource(MediaExtractor extractor) throws IOException {
        extractor.setDataSource(path.toString());
    }

    @Override
    public void startRandomRead() throws IOException {
        // Closing first makes a second start reopen at byte 0 instead of keeping the earlier
        // handle open.
        closeRandomRead();
        randomAccessFile = new RandomAccessFile(path.toFile(), "r");
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        return randomAccessFile.read(buffer, offset, length);
    }

    @Override
    public void skip(long count) throws IOException {
        // The seek is relative to the current pointer, so skip(10) after reading 4 bytes lands on
        // byte 14.
        randomAccessFile.seek(randomAccessFile.getFilePointer() + count);
    }

    @Override
    public void closeRandomRead() {
        if (randomAccessFile != null) {
            try {
                randomAccessFile.close();
            } catch (IOException ignored) {
            }
            randomAccessFile = null;
        }
    }
}
