/*
 * Framebuffer that keeps its source pool, so recycle hands it back there, and that carries a
 * free-form tag. initFrameBuffer creates the GL buffer once; after that it returns true and
 * ignores new sizes.
 */
package com.evmevik.core.engine.media.tailor.utils;

import com.evmevik.core.engine.media.gles.util.FrameBufferObject;

public class RecycleFrameBufferObject extends FrameBufferObject {

	public final FrameBufferObjectPool pool;

	public boolean ready;

	public Object tag;

	public RecycleFrameBufferObject(FrameBufferObjectPool pool) {
		this.pool = pool;
	}

	public boolean initFrameBuffer(int w, int h, boolean withDepthBuffer) {
		if (ready) {
			return true;
		}
		boolean result = super.create(w, h, withDepthBuffer);
		if (result) {
			ready = true;
		}
		return result;
	}

	public void setTag(Object tag) {
		this.tag = tag;
	}

	public Object getTag() {
		return tag;
	}

	public void recycle() {
		pool.recycle(this);
	}

}
