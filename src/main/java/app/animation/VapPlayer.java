/*
 * Plays a scene built from layers. prepareScene turns each layer into a video or image model,
 * tracks timing bounds, and derives the total and looping durations. Each frame is a pooled
 * DrawAction from drawRunner that asks every active model for a TextureSlot and blends the
 * collected slots through a BlendTextureRenderer. That renderer is rebuilt only when the slot
 * texture types change. Results reach the Callback listener. Stopping drops queued draws and
 * engine tasks before the models stop, and release runs on the engine thread.
 */
package app.animation;

import android.content.Context;
import android.opengl.GLES20;

import animation.MotionLayer;
import animation.NamedLifecycle;
import app.layout.model.Layer;
import app.layout.model.Renderable;
import app.layout.model.SceneGroup;
import app.task2.ActionQueue;
import blur.BlurState;
import errors.ErrorCode;
import zalnerix.live.core.engine.media.gles.renderer.TextureRenderer;
import zalnerix.live.core.engine.media.tailor.loader.ResourceLoader;
import log.Logger;
import media.Frame;
import media.Options;
import timeline.Drawable;
import pipeline.Task;
import texture.shader.BlendTextureRenderer;
import timing.Timestamp;

import java.util.ArrayList;
import java.util.List;

public class VapPlayer extends NamedLifecycle {

    public interface Callback {// 动画播放监听器

        void onStopped();// 停止播放时回调

        void onError(ErrorCode error);// 发生错误时回调onError，并携带错误码

        void onFrame(Frame frame);// 每帧绘制后回调
    }

    /**
     * Start offset subtracted when deriving loopEnd and used to find the lastFrame window during a
     * draw.
     */
    public final Timestamp startTime = Timestamp.of(0L);
    /**
     * Prepared models in layer order; slots are collected in this order, which is also the order
     * of textureTypes.
     */
    public final List<MotionLayer> models = new ArrayList<>();
    /**
     * Refilled on every draw, and cleared entirely when any model returns a failing slot.
     */
    public final List<TextureSlot> drawActions = new ArrayList<>();// 绘制列表

    /**
     * Output size for blending and the viewport; prepareRenderer throws if either value is not
     * positive when a renderer has to be built.
     */
    public int width;
    public int height;

    public BlurState engine;
    /**
     * Earliest model start, beginning at zero, so it only moves for models that start before zero.
     */
    public final Timestamp frameStart = Timestamp.of(0L);
    /**
     * Latest model end (start plus duration) among models with a valid duration; it stays -1 when
     * none has one.
     */
    public final Timestamp loopDuration = Timestamp.of(-1L);
    /**
     * loopDuration minus frameStart, e.g. a latest end of 3000 ms with frameStart 0 gives 3000 ms.
     */
    public final Timestamp duration = Timestamp.of(-1L);
    /**
     * duration minus startTime, e.g. 3000 ms with a start of 500 ms gives 2500 ms; when valid, it
     * makes collectActiveModels treat playback as repeating.
     */
    public final Timestamp loopEnd = Timestamp.of(-1L);

    public BlendTextureRenderer textureRenderer;//纹理渲染器
    /**
     * Texture types the current renderer was built for, one per slot, in slot order.
     */
    public TextureRenderer.TextureType[] textureTypes;

    public Callback listener;// 动画状态监听器

    /**
     * Whether the engine context was already made current; prepareScene clears it so the next
     * renderer build calls makeCurrent again.
     */
    public boolean initialized;
    /**
     * Hands out pooled DrawAction objects through DrawActionFactory; onStop cancels anything still
     * queued here.
     */
    public final ActionQueue drawRunner;

    public VapPlayer(String name, ResourceLoader loader, Options options) {
        super(name);
        drawRunner = new ActionQueue(new DrawAction.DrawActionFactory(this));
        engine = new BlurState(name);
    }

    /**
     * Engine-thread task that frees model and renderer resources. Its finally block drops the
     * listener, renderer and model list even if a release throws, so this player delivers no
     * callbacks afterwards.
     */
    public static class PlayerReleaseAction implements Task {

        public final VapPlayer player;

        public PlayerReleaseAction(VapPlayer player) {
            this.player = player;
        }

        @Override
        public String getName() {
            return "ReleaseAction";
        }

        @Override
        public void run() {
            try {
                for (MotionLayer model : player.models) {
                    model.release3();
                }
                if (player.textureRenderer != null) {
                    player.textureRenderer.release();
                }
            } finally {
                player.listener = null;
                player.textureRenderer = null;
                player.models.clear();
            }
        }

        @Override
        public Void getResult() {
            return null;
        }
    }

    /**
     * Pooled per-frame draw: currentTime is the position to render, frameTime is scratch space
     * reused for each model, and error keeps the first failing slot state.
     */
    public static class DrawAction extends ActionQueue.RecyclableAction {

        public final VapPlayer player;
        public final Timestamp currentTime = Timestamp.of(0L);
        public final Timestamp frameTime = Timestamp.of(0L);
        public ErrorCode error = ErrorCode.ZERO;

        public DrawAction(VapPlayer player) {
            this.player = player;
        }

        public static class DrawActionFactory implements ActionQueue.ActionFactory {

            public final VapPlayer player;

            public DrawActionFactory(VapPlayer player) {
                this.player = player;
            }

            @Override
            public ActionQueue.RecyclableAction create() {
                return new DrawAction(player);
            }
        }

        @Override
        public void onReuse() {
            // Clears the error left by the previous use, so a reused action does not report it
            // again.
            this.error = ErrorCode.ZERO;
        }

        @Override
        public void execute() {
            // Collection runs first because it sets error; error is checked before the count
            // because a failure empties the slot list.
            final int size = collectActiveModels();
            if (!error.isDefault()) {
                // Flagged errors are only logged; all other errors reach the listener's onError.
                if (!error.isFlagged()) {
                    player.reportError(error);
                } else {
                    Logger.warn(player.getName(), "error: " + error);
                }
                return;
            }
            if (size == 0) {
                Logger.info(player.getName(), "No ModelCut: " + currentTime.toString());
                return;
            }

            // Draws and notifies only when a renderer matching the slot types is ready; onFrame
            // receives null here.
            if (player.prepareRenderer()) {
                resetState();
                player.reportFrame(null);
            } else {
                player.reportError(ErrorCode.PipelineErrorCodes.PIPELINE_INIT_FAILED);
            }
        }


        private int collectActiveModels() {// 收集当前时间可见模型的绘制槽，返回数量
            // A valid loopEnd means repeating playback, with rounds that are loopEnd milliseconds
            // long.
            final boolean repeat = player.loopEnd.isValid();
            int loop = 1;
            if (repeat) {// 循环播放时计算当前轮次
                // The 0.1 ms nudge puts exact boundaries into the next round: with loopEnd 1000,
                // time 0 and 999 give round 1, 1000 gives 2, and 2000 gives 3.
                loop = (int) Math.ceil((currentTime.toMillis() + 0.1) / player.loopEnd.toMillis());
            }
            boolean lastFrame = false;
            // From round 2 on, lastFrame marks the span from the round's start up to that start
            // plus startTime; e.g. loopEnd 1000, round 3 and startTime 200 give [2000, 2200).
            if (loop > 1) {
                final long end = player.loopEnd.toMillis() * (loop - 1);
                final long start = player.startTime.toMillis() + end;
                lastFrame = currentTime.toMillis() >= end && currentTime.toMillis() < start;
            }
            player.drawActions.clear();
            for (int i = 0; i < player.models.size(); i++) {
                final Drawable model = player.models.get(i);
                // frameTime first holds the model's end, start plus duration, so it can be
                // compared with the total duration.
                model.getStartTime().add(model.getDuration(), frameTime);
                int local = loop;
                if (lastFrame && frameTime.equals(player.duration)) {// 仍处于上一轮的模型按上一轮计算
                    local--;
                }
                // The round number becomes that round's offset, and the subtraction leaves the
                // time inside the round. E.g. 2150 ms in round 3 with loopEnd 1000 gives 150 ms,
                // or 1150 ms when the model is kept in round 2.
                frameTime.setMillis(player.loopEnd.toMillis() * (local - 1));
                currentTime.subtract(frameTime, frameTime);
                // Only active models render, and their time is first made relative to the model's
                // own start.
                if (model.isActive(frameTime, local)) {
                    frameTime.subtract(model.getStartTime());
                    final TextureSlot action = model.render(frameTime, local);
                    // A failing slot stops collection and clears the list, so the count is zero
                    // and execute reports the stored error.
                    if (!action.getState().isDefault()) {
                        player.drawActions.clear();
                        error = action.getState();
                        break;
                    }
                    player.drawActions.add(action);
                }
            }
            return player.drawActions.size();
        }

        @Override
        public String getName() {
            return "DrawAction";
        }

        private void resetState() {
            final int width = player.width;
            final int height = player.height;
            player.textureRenderer.draw(player.drawActions, width, height);
        }
    }

    /**
     * 设置监听器
     */
    public void setListener(final Callback listener) {
        this.listener = listener;
    }

    @Override
    public ErrorCode onPrepare(Context context, Renderable renderable) {
        // Casts to SceneGroup; any other Renderable throws ClassCastException.
        return prepareScene(context, (SceneGroup) renderable);
    }

    public ErrorCode prepareScene(Context context, SceneGroup group) {
        if (engine == null) {
            return ErrorCode.PipelineErrorCodes.ENGINE_UNAVAILABLE;
        }
        if (group.getLayers().isEmpty()) {
            return ErrorCode.PipelineErrorCodes.UNSUPPORTED_MODEL;
        }
        final Timestamp offset = Timestamp.of(0L);
        boolean hasVideo = false;
        for (int i = 0; i < group.getLayers().size(); i++) {
            Layer layer = group.getLayers().get(i);
            final String name = getName() + "_Model_" + i;
            final MotionLayer model;
            // Only "vap_video" and "image" layers are accepted; any other type returns at once,
            // while models prepared earlier stay in the list.
            switch (layer.getType()) {
                case "vap_video":
                    model = new VideoSource(name);
                    hasVideo = true;
                    break;
                case "image":
                    model = new BitmapTexture(name, null);
                    break;
                default:
                    return ErrorCode.PipelineErrorCodes.UNSUPPORTED_MODEL;
            }
            // A failed prepare returns its code, and that model is not added.
            final ErrorCode result = model.prepare(context, layer);
            if (!result.isDefault()) {
                return result;
            }
            models.add(model);
            // Keeps the earliest start and, below, the latest end among models with a valid
            // duration.
            if (frameStart.isAfter(model.getStartTime())) {
                frameStart.set(model.getStartTime());
            }
            if (model.getDuration().isValid()) {
                model.getStartTime().add(model.getDuration(), offset);
                if (loopDuration.isBefore(offset)) {
                    loopDuration.set(offset);
                }
            }
        }
        if (models.isEmpty()) {
            return ErrorCode.PipelineErrorCodes.INVALID_MODEL_COUNT;
        }
        if (hasVideo) {// 视频模型只能单独使用
            if (models.size() > 1) {
                return ErrorCode.PipelineErrorCodes.INVALID_MODEL_COUNT;
            }
        } else {
            // Image-only scenes take their start offset from the group, while a video scene keeps
            // startTime at zero.
            startTime.set(group.getStartTime());
        }
        // Without any valid model duration, duration and loopEnd stay at -1.
        if (loopDuration.isValid()) {
            loopDuration.subtract(frameStart, duration);
            duration.subtract(startTime, loopEnd);
        }
        // Forces the next renderer build to make the engine context current again.
        initialized = false;
        return ErrorCode.ZERO;
    }

    @Override
    public void onStart() {
        for (int i = 0; i < models.size(); i++) {
            models.get(i).start();
        }
    }

    @Override
    public void onStop() {
        // Queued draws and engine tasks are dropped before onStopped fires and the models stop;
        // the final wait lets a running engine task finish before this returns.
        drawRunner.cancelAll();
        engine.getThread().removeAllTasks();
        if (listener != null) {
            listener.onStopped();
        }
        for (int i = 0; i < models.size(); i++) {
            models.get(i).stop();
        }
        engine.getThread().waitForFinish();
    }

    @Override
    public void onRelease() {
        // Resources are freed on the engine thread, and this call returns without waiting for
        // that.
        engine.getThread().postWithDefaultDelay(new PlayerReleaseAction(this));
    }

    public Timestamp getDuration() {
        return duration;
    }

    /**
     * Returns true at once when the existing renderer was built for the same texture types in the
     * same order, e.g. [NORMAL, NORMAL] against two NORMAL slots; a third slot forces a rebuild.
     */
    private boolean prepareRenderer() {// 准备渲染器
        if (textureRenderer != null && textureTypes != null && textureTypes.length == drawActions.size()) {
            boolean same = true;
            for (int i = 0; i < textureTypes.length; i++) {
                if (drawActions.get(i).getTextureType() != textureTypes[i]) {
                    same = false;
                    break;
                }
            }
            if (same) return true;
        }
        if (width <= 0 || height <= 0) {
            throw new IllegalArgumentException("Illegal texture size: " + width + "x" + height);
        }
        // The engine context is made current only on the first build after prepareScene.
        initialize();
        if (textureRenderer != null) {   // 第一次进入为空，直接跳过
            textureRenderer.release();
        }

        textureTypes = new TextureRenderer.TextureType[drawActions.size()];

        for (int i = 0; i < drawActions.size(); i++) {
            textureTypes[i] = drawActions.get(i).getTextureType();
        }

        textureRenderer = BlendTextureRenderer.create(textureTypes); // 创建 BlendTextureRenderer
        // A failed prepare leaves no renderer, so the next frame tries the build again.
        if (!textureRenderer.prepare()) {
            textureRenderer = null;
            return false;
        }

        // The viewport is set only when a renderer is built, not on frames that reuse one.
        GLES20.glViewport(0, 0, width, height);
        return true;
    }

    public final void initialize() {
        if (initialized) {
            return;
        }
        initialized = true;
        engine.makeCurrent();
    }

    /**
     * Both reporters do nothing once the listener is null, as after release.
     */
    public final void reportError(ErrorCode error) {
        if (listener != null) {
            listener.onError(error);
        }
    }

    public final void reportFrame(Frame info) {
        if (listener != null) {
            listener.onFrame(info);
        }
    }

    public Timestamp getStartTime() {
        return startTime;
    }
}
