/*
 * Bundles a MediaThread and an EglCore into one object with final fields. The thread is read
 * through getMediaThread and the core through the public field.
 */
package com.evmevik.core.engine.pipeline.base;

import com.evmevik.core.base._Core_;
import com.evmevik.core.engine.media.gles.egl.EglCore;

/**
 * EGLCore 和 MediaThread 组合
 */
public class MEglFormat implements _Core_ {

    public final MediaThread mediaThread;
    public final EglCore eglCore;

    public MEglFormat(MediaThread mediaThread, EglCore eglCore, int coding) {
        this.eglCore = eglCore;
        this.mediaThread = mediaThread;
    }
    //返回 mediaThread 实例
    public MediaThread getMediaThread() {
        return mediaThread;
    }
}
