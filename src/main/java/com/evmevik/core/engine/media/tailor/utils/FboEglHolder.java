/*
 * Keeps one EGL context and one framebuffer pool for each string tag, made on first request and
 * shared afterwards. getContainer builds a Container lazily, starts its EglContextProvider from
 * SharedEglContextProvider's shared context, and caches it only if that start succeeds; the two
 * tag accessors just unwrap it. release runs once: for each container it releases the pool through
 * a BlockingAction on that context's media thread, then releases the context, then empties the
 * map. After release every lookup returns null.
 */
package com.evmevik.core.engine.media.tailor.utils;

import android.util.ArrayMap;

import com.evmevik.core.base._Core_;
import com.evmevik.core.engine.media.gles.egl.EglContextProvider;
import com.evmevik.core.engine.media.gles.egl.SharedEglContextProvider;
import com.evmevik.core.engine.pipeline.Action;
import com.evmevik.core.engine.pipeline.base.action.BlockingAction;

import java.util.Collection;
import java.util.Map;

public class FboEglHolder implements _Core_ {

	/**
	 * Read and changed only inside the synchronized getContainer and release.
	 */
	public final Map<String, Container> containers = new ArrayMap<>();

	public boolean released = false;

	public static class Container implements _Core_ {

		public final EglContextProvider eglContextProvider;
		public final FrameBufferObjectPool frameBufferObjectPool;

		private Container(String tag) {
			eglContextProvider = new EglContextProvider(tag);
			frameBufferObjectPool = new FrameBufferObjectPool();
		}

		public boolean initEglContext() {
			return eglContextProvider.init(SharedEglContextProvider.getSharedContext());
		}

	}

	/**
	 * Wraps the pool's releaseAll as a result-less pipeline Action so it can be run on a chosen
	 * thread.
	 */
	public static class FrameBufferObjectPoolReleaseAction implements Action<Void>, _Core_ {

		public final FrameBufferObjectPool pool;

		private FrameBufferObjectPoolReleaseAction(FrameBufferObjectPool pool) {
			this.pool = pool;
		}

		@Override
		public void run() {
			pool.releaseAll();
		}

		@Override
		public Void getResult() {
			return null;
		}

		@Override
		public String getName() {
			return "FrameBufferObjectPoolReleaseAction";
		}

	}

	public final synchronized Container getContainer(String tag) {
		// Once released, no container is created or returned, since release will not run a second
		// time to free it.
		if (released) return null;
		Container container = containers.get(tag);
		if (container == null) {
			//create
			container = new Container(tag);
			// A container whose EGL start fails is not cached, so the next call with the same tag
			// tries again.
			if (!container.initEglContext()) {
				return null;
			}
			containers.put(tag, container);
		}
		return container;
	}

	public EglContextProvider getEglContextProvider(String tag) {
		Container container = getContainer(tag);
		return container == null ? null : container.eglContextProvider;
	}

	public FrameBufferObjectPool getFrameBufferObjectPool(String tag) {
		Container container = getContainer(tag);
		return container == null ? null : container.frameBufferObjectPool;
	}

	public synchronized void release() {
		if (released) return;
		released = true;

		Collection<Container> containers = this.containers.values();
		for (Container container : containers) {
			FrameBufferObjectPoolReleaseAction action = new FrameBufferObjectPoolReleaseAction(container.frameBufferObjectPool);
			// The pool is released on the context's media thread before that context is released
			// below, because GL framebuffers belong to the context that created them.
			new BlockingAction<>(action.getName(), container.eglContextProvider.getMediaThread(), action).run();
			container.eglContextProvider.release();
		}
		this.containers.clear();

	}

}
