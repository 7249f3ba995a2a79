/*
 * Video model whose frames come from a loader driven on the media thread of its own EGL context,
 * with texture ids handed back through an async pipeline. onInitialize sets up that context with
 * the shared context, then runs a StartAction through a BlockingAction to make it current and
 * prepare the resource. Each getFrameIndex posts a LoadAction and takes a texture id from the
 * pipeline. onStop posts an error and clears queued tasks, onStart resets the pipeline and queues
 * a restart, and onRelease queues the loader release before releasing the context. errorCode holds
 * the latest failure, which getEmptyStatus reports.
 */
package com.evmevik.core.engine.media.tailor.component;

import android.content.Context;

import com.evmevik.core.base._Core_;
import com.evmevik.core.engine.media.MediaErrorCode;
import com.evmevik.core.engine.media.gles.egl.EglContextProvider;
import com.evmevik.core.engine.media.gles.egl.SharedEglContextProvider;
import com.evmevik.core.engine.media.gles.renderer.TextureRenderer;
import com.evmevik.core.engine.media.tailor.base.AbstractLifecycle;
import com.evmevik.core.engine.media.tailor.base.AbstractModel;
import com.evmevik.core.engine.media.tailor.config.ModelConfig;
import com.evmevik.core.engine.media.tailor.loader.ResUri;
import com.evmevik.core.engine.media.tailor.loader.vap.VapVideoLoader;
import com.evmevik.core.engine.media.tailor.loader.vap.utils.AsyncDataPipeline;
import com.evmevik.core.engine.pipeline.Action;
import com.evmevik.core.engine.pipeline.base.action.BlockingAction;
import com.evmevik.core.engine.pipeline.util.Time;

public class VapVideoModel extends AbstractModel
{
	public final VapVideoLoader loader;
	public final EglContextProvider eglProvider;
	/**
	 * The constructor passes this same pipeline to the loader, and getFrameIndex takes texture ids
	 * from it.
	 */
	public final AsyncDataPipeline<Integer> dataPipeline = new AsyncDataPipeline<>();
	/**
	 * It starts at 301, so getEmptyStatus reports a failure until onInitialize reaches its final
	 * step and sets NONE.
	 */
	public MediaErrorCode errorCode = MediaErrorCode.VideoTailor.videoTailorError301;
	/**
	 * Guards the STARTED check and the posts to the media thread, so that lifecycle calls and
	 * frame requests do not interleave their queue changes.
	 */
	public final Object lock = new Object();

	public VapVideoModel(String typeKey)
	{
		super(typeKey);

		this.loader = new VapVideoLoader(dataPipeline);
		this.eglProvider = new EglContextProvider(typeKey);
	}

	@Override
	public Time getDuration()
	{
		// Duration, width and height come from the loader only while STARTED. In any other state
		// they are zero.
		if (isNotState(AbstractLifecycle.State.STARTED))
		{
			return Time.ZERO;
		}

		return loader.getDuration();
	}

	@Override
	public MediaErrorCode getEmptyStatus()
	{
		return errorCode;
	}

	@Override
	public int getSourceWidth()
	{
		if (isNotState(AbstractLifecycle.State.STARTED))
		{
			return 0;
		}

		return loader.getAnimWidth();
	}

	@Override
	public int getSourceHeight()
	{
		if (isNotState(AbstractLifecycle.State.STARTED))
		{
			return 0;
		}

		return loader.getAnimHeight();
	}

	@Override
	public TextureRenderer.TextureType getTextureType()
	{
		return TextureRenderer.TextureType.NORMAL;
	}

	@Override
	public MediaErrorCode onInitialize(Context context, ModelConfig modelConfig)
	{
		// Base initialization runs first. If it reports an error, that error is stored and
		// returned before any EGL work starts.
		errorCode = super.onInitialize(context, modelConfig);
		if (!errorCode.isNone())
		{
			return errorCode;
		}

		// A failed EGL setup maps to 302.
		boolean ret = eglProvider.init(SharedEglContextProvider.getSharedContext());
		if (!ret)
		{
			errorCode = MediaErrorCode.VideoTailor.videoTailorError302;
			return errorCode;
		}

		// The resource is prepared on the media thread, because StartAction must first make this
		// context current there. A false result maps to 303.
		StartAction action = new StartAction(this, context, modelConfig.getResUri());
		BlockingAction<Boolean, StartAction> blockingAction = new BlockingAction<>(action.getName(), eglProvider.getMediaThread(), action);
		blockingAction.run();
		ret = blockingAction.getResult();

		if (!ret)
		{
			errorCode = MediaErrorCode.VideoTailor.videoTailorError303;
			return errorCode;
		}

		errorCode = MediaErrorCode.NONE;
		return errorCode;
	}

	@Override
	public void onStop()
	{
		// The 305 code posted here is what getFrameIndex can copy back through getError when a
		// take yields no texture.
		dataPipeline.postError(MediaErrorCode.VideoTailor.videoTailorError305);

		synchronized (lock)
		{
			eglProvider.getMediaThread().removeAllTasks();
			eglProvider.getMediaThread().resumeThread();
		}
	}

	@Override
	public void onStart()
	{
		// The pipeline is reset before the RestartAction is queued, so the restart begins with the
		// pipeline reset after the error that onStop posted.
		dataPipeline.reset();

		synchronized (lock)
		{
			eglProvider.getMediaThread().post(new RestartAction(this));
			eglProvider.getMediaThread().resumeThread();
		}
	}

	@Override
	public void onRelease()
	{
		synchronized (lock)
		{
			// The loader release is queued on the media thread before eglProvider.release() is
			// called from here.
			eglProvider.getMediaThread().post(new ReleaseAction(this));
			eglProvider.getMediaThread().resumeThread();
		}

		eglProvider.release();
	}

	@Override
	public int getFrameIndex(Time time)
	{
		// The state check and the post share the lock, so onStop cannot clear the queue between
		// them. The take happens outside the lock, so lifecycle calls are not held up by a waiting
		// caller.
		synchronized (lock)
		{
			if (isNotState(AbstractLifecycle.State.STARTED))
			{
				return 0;
			}

			eglProvider.getMediaThread().post(new LoadAction(this, time));
		}

		Integer textureId = dataPipeline.take();
		// Only a positive id counts as a frame. A null, 0 or negative id returns 0 and copies the
		// pipeline's error into errorCode.
		if (textureId != null && textureId > 0)
		{
			return textureId;
		}

		errorCode = dataPipeline.getError();
		return 0;
	}

	/**
	 * Runs on the media thread: it makes the model's EGL context current, then stores whether the
	 * loader prepared the resource, which BlockingAction hands back through getResult.
	 */
	public static class StartAction implements Action<Boolean>, _Core_
	{
		public final VapVideoModel model;
		public final Context context;
		public final ResUri resUri;

		public boolean result;

		private StartAction(VapVideoModel model, Context context, ResUri resUri)
		{
			this.model = model;
			this.context = context;
			this.resUri = resUri;
		}

		@Override
		public String getName()
		{
			return "StartAction";
		}

		@Override
		public Boolean getResult()
		{
			return result;
		}

		@Override
		public void run()
		{
			getEglProvider(model).makeCurrent();

			result = getLoader(model).prepare(context, resUri);
		}
	}

	/**
	 * Restarts the loader on the media thread and keeps the value that the loader's restart
	 * returns.
	 */
	public static class RestartAction implements Action<Boolean>, _Core_
	{
		public final VapVideoModel model;
		public boolean result;

		private RestartAction(VapVideoModel model)
		{
			this.model = model;
		}

		@Override
		public String getName()
		{
			return "RestartAction";
		}

		@Override
		public Boolean getResult()
		{
			return result;
		}

		@Override
		public void run()
		{
			result = getLoader(model).restart();
		}
	}

	/**
	 * Releases the loader on the media thread that runs the loader's other actions.
	 */
	public static class ReleaseAction implements Action<Void>, _Core_
	{
		public final VapVideoModel model;

		private ReleaseAction(VapVideoModel model)
		{
			this.model = model;
		}

		@Override
		public String getName()
		{
			return "ReleaseAction";
		}

		@Override
		public Void getResult()
		{
			return null;
		}

		@Override
		public void run()
		{
			getLoader(model).release();
		}
	}

	/**
	 * Has the loader decode frames for the given time. The loader writes to the model's
	 * dataPipeline, which getFrameIndex takes from.
	 */
	public static class LoadAction implements Action<Void>, _Core_
	{
		public final VapVideoModel model;
		public final Time time;

		private LoadAction(VapVideoModel model, Time time)
		{
			this.model = model;
			this.time = time;
		}

		@Override
		public String getName()
		{
			return "LoadAction";
		}

		@Override
		public Void getResult()
		{
			return null;
		}

		@Override
		public void run()
		{
			getLoader(model).decodeFrames(time);
		}
	}

	/**
	 * Static accessors through which the nested actions reach the model's provider and loader.
	 */
	public static EglContextProvider getEglProvider(VapVideoModel model)
	{
		return model.eglProvider;
	}

	public static VapVideoLoader getLoader(VapVideoModel model)
	{
		return model.loader;
	}
}
