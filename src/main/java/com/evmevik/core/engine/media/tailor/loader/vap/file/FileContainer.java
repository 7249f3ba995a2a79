/*
 * Reads a VAP file from disk, handing its path to MediaExtractor and opening a RandomAccessFile
 * for the config search. The file is checked once in the constructor. startRandomRead opens a new
 * read-only handle, which read and skip use until closeRandomRead closes and clears it.
 */
package com.evmevik.core.engine.media.tailor.loader.vap.file;

import android.media.MediaExtractor;

import com.evmevik.core.base._Core_;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * A VAP file on disk.
 */
public class FileContainer implements IFileContainer, _Core_ {

    public final File file;
    public RandomAccessFile randomAccessFile;

    public FileContainer(File file) throws IOException {
        this.file = file;
        // Directories, missing files and unreadable files fail here with FileNotFoundException,
        // not on the first read.
        if (!file.isFile() || !file.canRead()) {
            throw new FileNotFoundException("cannot read " + file.getPath());
        }
    }

    @Override
    public void setDataSource(MediaExtractor extractor) throws IOException {
        extractor.setDataSource(file.getPath());
    }

    @Override
    public void startRandomRead() throws IOException {
        randomAccessFile = new RandomAccessFile(file, "r");
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        // Returns -1 at end of file, so a header read there does not return 8.
        return randomAccessFile.read(b, off, len);
    }

    @Override
    public void skip(long pos) throws IOException {
        randomAccessFile.skipBytes((int) pos);
    }

    @Override
    public void closeRandomRead() {
        // Does nothing when no read was started, so it can run in a finally block.
        if (randomAccessFile != null) {
            try {
                randomAccessFile.close();
            } catch (IOException ignored) {
            }
            randomAccessFile = null;
        }
    }
}
