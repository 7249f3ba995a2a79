/*
 * Plays video for tailoring. prepare2 posts a task that checks the config and builds a tailor-only
 * play link on the engine graph with the config's surface view. On success the task binds the
 * surface and tailor delegates to the link's controllers and sets up the context. The tailor
 * delegate sends its tasks back through this manager's post method.
 */
package com.evmevik.sdk.impl.manager;

import androidx.annotation.Nullable;
import com.evmevik.core.engine.pipeline.nodeinterfaces.StreamInfoListProvider;
import com.evmevik.sdk.errors.LinkBuiltErrorCode;
import com.evmevik.sdk.impl.action.SurfaceViewControllerDelegate;
import com.evmevik.sdk.impl.action.TailorControllerDelegate;
import com.evmevik.sdk.impl.config.ConfigChecker;
import com.evmevik.sdk.interfaces.action.MThreadTaskPoster;
import com.evmevik.sdk.interfaces.config.MTailorVideoPlayConfig;
import com.evmevik.sdk.interfaces.manager.MTailorVideoPlayManager;
import com.evmevik.sdk.links.LinkBuilderFactory;
import com.evmevik.sdk.links.PlayLinkBuilder;
import com.evmevik.sdk.utils.IsolationThread;

public class TailorVideoPlayManagerImpl extends AbstractSingleEngineManager<MTailorVideoPlayConfig>
        implements MTailorVideoPlayManager, MThreadTaskPoster {

    public SurfaceViewControllerDelegate surfaceController = new SurfaceViewControllerDelegate();
    public TailorControllerDelegate tailorController = new TailorControllerDelegate();
    {
        // The instance initializer runs after the field initializers, so tailorController already
        // exists when its poster is set.
        tailorController.taskPoster = this;
    }

    @Override
    public StreamInfoListProvider getStreamInfoProvider() {
        // Returns null here, unlike the analysis managers' empty-list providers.
        return null;
    }

    @Override
    public void post(IsolationThread.Task task, boolean isManagerThread) {
        // Forwards to postTask with the caller's thread choice.
        postTask(task, isManagerThread);
    }

    /**
     * Must run after a successful build so that both delegates get the link's controllers.
     */
    public void applyLinkBuilder(PlayLinkBuilder builder) {
        this.surfaceController.setController(builder.getSurfaceViewController());
        this.tailorController.setController(builder.getTailorController());
    }
    @Override
    public boolean prepare2(MTailorVideoPlayConfig config, @Nullable Object payload) {
        PrepareTask task = new PrepareTask();
        task.manager = this;
        task.config = config;
        return postPrepareTask(task, payload);
    }


    public static class PrepareTask extends AbstractSingleEngineManager.AbstractPrepareTask {
        public TailorVideoPlayManagerImpl manager;
        public MTailorVideoPlayConfig config;

        @Override
        public LinkBuiltErrorCode createErrorCode() {
            ConfigChecker.checkTailorVideoPlayConfig(config);

            PlayLinkBuilder builder = LinkBuilderFactory.newOnlyTailorVideoPlayBuilder(this.manager.getMediaEngine().getNodeGraph(),
                    config.getContext(),
                    config.getExtraParams(), config.getVideoHeight(),
                    config.getVideoWidth());

            builder.setSurfaceView(config.getSurfaceView());

            LinkBuiltErrorCode errorCode = builder.build();
            // On failure the delegates stay unbound and the context is not set up.
            if (!errorCode.isSuccess()) {
                return errorCode;
            }

            this.manager.applyLinkBuilder(builder);
            this.manager.initContext(this.config.getContext());

            return errorCode;
        }
    }
}
