/*
 * Prepares a transcode job from a config and passes engine progress on to registered listeners.
 * prepare2 wraps the config in a PrepareTask and posts it. The task validates the config, creates
 * the MP4 output file and builds the transcode link on the engine's node graph. Only if that build
 * succeeds does it store the builder and initialise the context. Later engine callbacks turn
 * timestamp and duration into a clamped ratio for onTranscodeProgress, announce the start, and
 * report the saved output path when the engine stops.
 */
package com.evmevik.sdk.impl.manager;

import androidx.annotation.Nullable;
import com.evmevik.core.engine.log.MLog;
import com.evmevik.core.engine.pipeline.nodeinterfaces.StreamInfoListProvider;
import com.evmevik.core.engine.pipeline.util.Time;
import com.evmevik.sdk.errors.LinkBuiltErrorCode;
import com.evmevik.sdk.impl.config.ConfigChecker;
import com.evmevik.sdk.interfaces.config.MTranscodeConfig;
import com.evmevik.sdk.interfaces.listener.MTranscodeListener;
import com.evmevik.sdk.interfaces.manager.MTranscodeManager;
import com.evmevik.sdk.links.LinkBuilderFactory;
import com.evmevik.sdk.links.transcode.TranscodeLinkBuilder;
import com.evmevik.sdk.utils.FileUtils;

import java.util.ArrayList;

public class TranscodeManagerImpl extends AbstractSingleEngineManager<MTranscodeConfig> implements MTranscodeManager {

    /**
     * Monitor held while the progress and stop callbacks walk the listener list.
     */
    public Object listenersLock;
    public TranscodeLinkBuilder linkBuilder;
    public ArrayList<MTranscodeListener> listeners;
    /**
     * Absolute path of the file created during prepare, later handed to every listener in
     * onTranscodeFinished.
     */
    public String outputPath;

    public TranscodeManagerImpl() {
        listenersLock = new Object();
        listeners = new ArrayList<>();
    }

    @Override
    public boolean prepare2(MTranscodeConfig config, @Nullable Object payload) {
        PrepareTask task = new PrepareTask();
        task.manager = this;
        task.config = config;
        return postPrepareTask(task, payload);
    }

    public static class PrepareTask extends AbstractSingleEngineManager.AbstractPrepareTask {
        public TranscodeManagerImpl manager;
        public MTranscodeConfig config;

        /**
         * On a failed build the error code is returned before setLinkBuilder and initContext run,
         * so the manager keeps its previous builder.
         */
        @Override
        public LinkBuiltErrorCode createErrorCode() {
            ConfigChecker.checkTranscodeConfig(config);

            manager.outputPath = FileUtils.createFile(config.getOutputPath(), FileUtils.FileType.FILE_MP4).getAbsolutePath();
            // The target height is divided by 100f before it is passed on, e.g. 150 becomes 1.5f.
            final TranscodeLinkBuilder builder = LinkBuilderFactory.newTranscodeBuilder(manager.getMediaEngine().getNodeGraph(),
                    config.getInputPath(), manager.outputPath,
                    config.getTargetHeight() / 100f, config.getResolution(), config.getTargetWidth());
            final LinkBuiltErrorCode code = builder.build();
            if (!code.isSuccess()) {
                return code;
            }
            manager.setLinkBuilder(builder);

            manager.initContext(config.getContext());
            return code;
        }
    }

    /**
     * Works only after a successful prepare; before that linkBuilder is null.
     */
    @Override
    public StreamInfoListProvider getStreamInfoProvider() {
        return linkBuilder.getStreamInfoProvider();
    }

    @Override
    public void onProgressUpdate(Time timestamp, Time duration) {
        super.onProgressUpdate(timestamp, duration);
        // The ratio is computed in double milliseconds, e.g. 12000 of 10000 gives 1.2, which is
        // clamped to 1.0; a zero duration yields Infinity, also clamped to 1, or NaN when the
        // timestamp is zero as well.
        float progress = (float) ((double) timestamp.toMillis() / duration.toMillis());
        if (progress > 1.0f) {
            progress = 1.0f;
        }

        synchronized (listenersLock) {
            for (int i = 0; i < listeners.size(); i++) {
                listeners.get(i).onTranscodeProgress(progress);
            }
        }
    }

    @Override
    public void onProgressStart() {
        MLog.e(getLogTag(), "onTranscodeEnd(): listeners = " + listeners.size());
        super.onProgressStart();
        synchronized (listeners) {
            for (int i = 0; i < listeners.size(); i++) {
                listeners.get(i).onTranscodeStarted();
            }
        }
    }

    @Override
    public void beforeStop(Object reason) {
        MLog.e(getLogTag(), "onComplete(): listeners = " + listeners.size());
        // The base class handles the stop first, then each listener gets the stored output path
        // and the stop reason.
        super.beforeStop(reason);
        synchronized (listenersLock) {
            for (int i = 0; i < listeners.size(); i++) {
                listeners.get(i).onTranscodeFinished(outputPath, reason);
            }
        }
    }

    public final void setLinkBuilder(TranscodeLinkBuilder builder) {
        this.linkBuilder = builder;
    }
}
