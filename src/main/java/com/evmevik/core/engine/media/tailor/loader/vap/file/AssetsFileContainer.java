/*
 * Lets a VAP asset be read both by MediaExtractor, through a file descriptor range opened once in
 * the constructor, and as a stream for the config search. startRandomRead opens a new streaming
 * InputStream each time; read and skip use it, and closeRandomRead closes and clears it. Those
 * calls must come in that order.
 */
package com.evmevik.core.engine.media.tailor.loader.vap.file;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.MediaExtractor;

import com.evmevik.core.base._Core_;

import java.io.IOException;
import java.io.InputStream;

/**
 * A VAP file in the app's assets; it must be stored uncompressed for the extractor to read it.
 */
public class AssetsFileContainer implements IFileContainer, _Core_ {

    public final AssetManager assetManager;
    public final String assetsPath;
    public final AssetFileDescriptor assetFd;
    /**
     * Null outside a startRandomRead / closeRandomRead pair; read and skip need it set.
     */
    public InputStream inputStream;

    public AssetsFileContainer(AssetManager assetManager, String assetsPath) throws IOException {
        this.assetManager = assetManager;
        this.assetsPath = assetsPath;
        // openFd throws for a compressed asset, so such a file is rejected at construction.
        assetFd = assetManager.openFd(assetsPath);
    }

    @Override
    public void setDataSource(MediaExtractor extractor) throws IOException {
        // The offset and length pick this asset out of the larger file behind the descriptor.
        extractor.setDataSource(assetFd.getFileDescriptor(), assetFd.getStartOffset(), assetFd.getLength());
    }

    @Override
    public void startRandomRead() throws IOException {
        // A new stream starts at the first byte, so each random read begins from the top of the
        // file.
        inputStream = assetManager.open(assetsPath, AssetManager.ACCESS_STREAMING);
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        return inputStream.read(b, off, len);
    }

    @Override
    public void skip(long pos) throws IOException {
        inputStream.skip(pos);
    }

    @Override
    public void closeRandomRead() {
        // Does nothing when no read was started, so it can run in a finally block.
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException ignored) {
            }
            inputStream = null;
        }
    }
}
