/*
 * Abstracts where a VAP file is stored so the same parsing and decoding run over assets or disk
 * files. startRandomRead opens a reader that read and skip use until closeRandomRead.
 */
package com.evmevik.core.engine.media.tailor.loader.vap.file;

import android.media.MediaExtractor;

import java.io.IOException;

/**
 * A VAP file read two ways: through a MediaExtractor for the video, and byte by byte for the
 * config box.
 */
public interface IFileContainer {

    void setDataSource(MediaExtractor extractor) throws IOException;

    void startRandomRead() throws IOException;

    int read(byte[] b, int off, int len) throws IOException;

    void skip(long pos) throws IOException;

    void closeRandomRead();
}
