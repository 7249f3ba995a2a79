/*
 * Prepares a tailor video preview. prepare2 posts a PrepareTask whose createErrorCode builds a
 * TailorVideoPlayLinkBuilder on the engine's node graph and, on success, binds the tailor delegate
 * to the builder's tailor source and initialises the context. The tailor delegate posts its work
 * back through this manager, which forwards it to postTask. Stream info comes from a provider
 * built from the ArrayList constructor rather than from the link.
 */
package com.evmevik.sdk.impl.manager;

import androidx.annotation.Nullable;
import com.evmevik.core.engine.pipeline.nodeinterfaces.StreamInfoListProvider;
import com.evmevik.sdk.errors.LinkBuiltErrorCode;
import com.evmevik.sdk.impl.action.TailorControllerDelegate;
import com.evmevik.sdk.interfaces.action.MThreadTaskPoster;
import com.evmevik.sdk.interfaces.config.MPreviewConfig;
import com.evmevik.sdk.interfaces.manager.MCustomMVPreviewManager;
import com.evmevik.sdk.links.common.TailorVideoPlayLinkBuilder;
import com.evmevik.sdk.utils.IsolationThread;

import java.util.ArrayList;

public class CustomMVPreviewManagerImpl extends AbstractSingleEngineManager<MPreviewConfig>
        implements MCustomMVPreviewManager, MThreadTaskPoster {

    public TailorControllerDelegate tailorController = new TailorControllerDelegate();
    {
        // Set in an instance initializer, so the delegate can post through this manager from the
        // moment the manager exists.
        tailorController.taskPoster = this;
    }
    @Override
    public boolean prepare2(MPreviewConfig config, @Nullable Object payload) {
        PrepareTask task = new PrepareTask();
        task.config = config;
        return postPrepareTask(task, payload);
    }


    public class PrepareTask extends AbstractPrepareTask {

        public MPreviewConfig config;

        @Override
        public LinkBuiltErrorCode createErrorCode() {
            final TailorVideoPlayLinkBuilder linkBuilder = new TailorVideoPlayLinkBuilder("VideoTailorPreview");

            // Graph, context, surface view and two config values are set before build; a failing
            // code returns before applyBuilder, so the delegate keeps whatever source it had.
            LinkBuiltErrorCode errorCode = linkBuilder.setGraph(CustomMVPreviewManagerImpl.this.getMediaEngine().getNodeGraph())
                    .setContext(this.config.getContext()).setSurfaceView(this.config.getSurfaceView())
                    .setTailorId(this.config.getRotation())
                    .setMode(this.config.getHeight())
                    .build();

            if (!errorCode.isSuccess()) {
                return errorCode;
            }

            applyBuilder(linkBuilder);
            initContext(this.config.getContext());
            return errorCode;
        }

    }

    /**
     * Binding the tailor source is the only wiring done after a successful build.
     */
    public final void applyBuilder(TailorVideoPlayLinkBuilder linkBuilder) {
        this.tailorController.setController(linkBuilder.getTailorSource());
    }

    @Override
    public void post(IsolationThread.Task task, boolean isManagerThread) {
        postTask(task, isManagerThread);
    }

    @Override
    public StreamInfoListProvider getStreamInfoProvider() {
        return ArrayList::new;
    }

}
