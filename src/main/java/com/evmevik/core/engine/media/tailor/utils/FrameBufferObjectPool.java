/*
 * Reuses RecycleFrameBufferObject instances. obtain returns a queued object or makes a new one
 * bound to this pool, and recycle queues one for reuse. releaseAll releases every queued object,
 * and from then on obtain returns null and recycle does nothing.
 */
package com.evmevik.core.engine.media.tailor.utils;

import com.evmevik.core.base._Core_;

import java.util.ArrayDeque;
import java.util.Queue;
import java.util.concurrent.atomic.AtomicBoolean;

public class FrameBufferObjectPool implements _Core_ {

	public final Queue<RecycleFrameBufferObject> recycledObjects = new ArrayDeque<>();
	public final AtomicBoolean released = new AtomicBoolean(false);

	public synchronized RecycleFrameBufferObject obtain() {
		if (released.get()) return null;
		RecycleFrameBufferObject object = recycledObjects.poll();
		if (object != null) {
			return object;
		}
		return new RecycleFrameBufferObject(this);
	}

	public synchronized void recycle(RecycleFrameBufferObject object) {
		if (released.get()) return;
		// The same object queued twice could go to two callers at once, so a duplicate throws.
		if (recycledObjects.contains(object)) {
			throw new IllegalStateException("FrameBufferObject has already recycled");
		}
		recycledObjects.offer(object);
	}

	public synchronized void releaseAll() {
		// getAndSet makes every call after the first return at once.
		if (released.getAndSet(true)) return;
		while (true) {
			RecycleFrameBufferObject object = recycledObjects.poll();
			if (object == null) break;
			object.release();
		}
	}

}
