/*
 * Adapts ExoPlayer to the SDK's Player interface. initPlayer builds one player with an MP4-only
 * extractor factory, a video and an audio renderer, and an optional cache used only for remote
 * sources. prepareSource picks the data source for each media item before preparing.
 * ExoListenerImpl turns ExoPlayer state changes into Player.Listener callbacks, and the Time
 * getters refresh reused Time objects from the player's positions.
 */
package com.evmevik.sdk.impl.player;

import android.content.Context;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Renderer;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.SeekParameters;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.audio.MediaCodecAudioRenderer;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.mp4.Mp4Extractor;
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector;
import com.google.android.exoplayer2.metadata.MetadataOutput;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.text.TextOutput;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.MediaCodecVideoRenderer;
import com.google.android.exoplayer2.video.VideoRendererEventListener;
import com.evmevik.core.engine.log.MLog;
import com.evmevik.core.engine.pipeline.util.Time;

public class ExoPlayerWrapper implements Player {

    /**
     * Factory for remote sources: cache-backed when a cache was available at init, otherwise the
     * same object as upstreamDataSourceFactory.
     */
    public DataSource.Factory dataSourceFactory;
    /**
     * Plain factory used for local sources, and as the fallback when no cache exists.
     */
    public DataSource.Factory upstreamDataSourceFactory;
    public DefaultMediaSourceFactory mediaSourceFactory;

    public Player.Listener listener;
    public ExoPlayer player;
    public MRenderView renderView;

    /**
     * Each getter overwrites and returns the same instance, so a result kept by a caller changes
     * on the next call.
     */
    public final Time currentPositionTime = Time.fromNanos(0L);
    public final Time bufferedPositionTime = Time.fromNanos(0L);
    public final Time durationTime = Time.fromNanos(0L);

    /**
     * Offers only the MP4 extractor, so progressive sources must be in an MP4 container, which
     * covers both .mp4 and .m4a.
     */
    public static class MediaExtractorFactory implements ExtractorsFactory {
        private MediaExtractorFactory() {}

        @NonNull
        @Override
        public Extractor[] createExtractors() {
            return new Extractor[]{
                    new Mp4Extractor()
            };
        }
    }

    /**
     * Creates exactly one video and one audio renderer, so text and metadata outputs get no
     * renderer.
     */
    public static class MediaRendererFactory implements RenderersFactory {

        public final Context context;

        private MediaRendererFactory(Context context) {
            this.context = context;
        }

        @Override
        public Renderer[] createRenderers(Handler eventHandler,
                                          VideoRendererEventListener videoRendererEventListener,
                                          AudioRendererEventListener audioRendererEventListener,
                                          TextOutput textRendererOutput,
                                          MetadataOutput metadataRendererOutput) {
            final MediaCodecSelector selector = MediaCodecSelector.DEFAULT;
            // 5000 ms is the allowed joining time, and 50 is the dropped-frame count that triggers
            // a report to the event listener.
            final MediaCodecVideoRenderer videoRenderer = new MediaCodecVideoRenderer(context, selector, 5000L,
                    eventHandler, videoRendererEventListener, 50);
            final MediaCodecAudioRenderer audioRenderer = new MediaCodecAudioRenderer(this.context, selector, eventHandler, audioRendererEventListener);
            return new Renderer[]{videoRenderer, audioRenderer};
        }
    }

    /**
     * Keeps two flags across callbacks. buffering is set on BUFFERING and cleared on the next
     * READY; preparedNotified makes onPrepared fire once per prepare and is reset on IDLE. A
     * typical prepare gives BUFFERING, which calls onPlayingChanged(true), then READY, which calls
     * onPrepared followed by onPlayingChanged(false).
     */
    public static class ExoListenerImpl implements com.google.android.exoplayer2.Player.Listener {
        public final ExoPlayerWrapper wrapper;

        public boolean buffering;
        public boolean preparedNotified;

        private ExoListenerImpl(ExoPlayerWrapper wrapper) {
            this.wrapper = wrapper;
        }

        @Override
        public void onPlaybackStateChanged(int playbackState) {

            MLog.e("ExoPlayerWrapper", "onPlaybackStateChanged: " + playbackState);
            switch (playbackState) {
                case com.google.android.exoplayer2.Player.STATE_READY: {
                    final Player.Listener listener = getListener(wrapper);
                    if (!preparedNotified) {
                        preparedNotified = true;
                        if (listener != null) {
                            listener.onPrepared();
                        }
                    }
                    if (buffering) {
                        buffering = false;
                        if (listener != null) {
                            listener.onPlayingChanged(false);
                        }
                    }
                    break;
                }
                case com.google.android.exoplayer2.Player.STATE_BUFFERING: {
                    buffering = true;
                    final Player.Listener listener = getListener(wrapper);
                    if (listener != null) {
                        listener.onPlayingChanged(true);
                    }
                    break;
                }
                // A stop puts the player in IDLE, so the next prepare reports onPrepared again.
                case com.google.android.exoplayer2.Player.STATE_IDLE:
                    preparedNotified = false;
                    break;
                case com.google.android.exoplayer2.Player.STATE_ENDED: {
                    final Player.Listener listener = getListener(wrapper);
                    if (listener != null) {
                        listener.onPlaybackEnded();
                    }
                }
                default:
                    break;
            }
        }

        @Override
        public void onPlayerError(@NonNull PlaybackException error) {
            MLog.exception("ExoPlayerWrapper", error);
            final Player.Listener listener = getListener(wrapper);
            if (listener != null) {
                // Only ExoPlayer's integer error code is forwarded; the exception itself is just
                // logged.
                listener.onError(error.errorCode);
            }
        }
    }

    public Time getBufferedPositionTime() {
        // ExoPlayer returns these positions in milliseconds; they are converted before setMicros.
        bufferedPositionTime.setMicros(Util.msToUs(player.getBufferedPosition()));
        return bufferedPositionTime;
    }

    public Time getCurrentPositionTime() {
        currentPositionTime.setMicros(Util.msToUs(player.getCurrentPosition()));
        return currentPositionTime;
    }

    public Time getDurationTime() {
        durationTime.setMicros(Util.msToUs(player.getDuration()));
        return durationTime;
    }

    @Override
    public void pause() {
        player.pause();
    }

    @Override
    public void initPlayer(Context context, @Nullable ExoCache cache) {
        // Repeated calls keep the first player and ignore the new context and cache.
        if (player != null) {
            return;
        }

        final MediaExtractorFactory extractorFactory = new MediaExtractorFactory();
        final MediaRendererFactory rendererFactory = new MediaRendererFactory(context);
        upstreamDataSourceFactory = new DefaultDataSource.Factory(context);
        // 初始化缓存
        // A folder locked by another cache gives no cache; remote sources then play uncached.
        if (cache != null && cache.getOrCreateCache() != null) {
            dataSourceFactory = cache.createDataSourceFactory(null);
        } else {
            dataSourceFactory = upstreamDataSourceFactory;
        }
        // Starts on the upstream factory; prepareSource swaps it per source before each
        // setMediaItem.
        mediaSourceFactory = new DefaultMediaSourceFactory(
                upstreamDataSourceFactory,
                extractorFactory
        );
        final DefaultTrackSelector trackSelector = new DefaultTrackSelector(context);
        player = new ExoPlayer.Builder(context, rendererFactory, mediaSourceFactory)
                .setTrackSelector(trackSelector)
                .build();

        // Preparation never starts playback on its own; start or resume must call play.
        player.setPlayWhenReady(false);
        // Seeks snap to the nearest sync frame rather than decoding up to the exact position.
        player.setSeekParameters(SeekParameters.CLOSEST_SYNC);
        player.addListener(new ExoListenerImpl(this));
    }

    @Override
    public void release() {
        // Listener and view are dropped before the player is released.
        listener = null;
        renderView = null;
        player.release();
    }

    @Override
    public void start() {
        player.play();
    }

    @Override
    public void setListener(Player.Listener l) {
        listener = l;
    }

    @Override
    public boolean prepareSource(MMediaSource source) {
        // Returns false without touching the player when the type has no MIME mapping.
        if (source.getMimeType() == null) {
            return false;
        }

        // Stopping first resets the current item and, through IDLE, lets onPrepared fire again for
        // the new one.
        player.stop();

        final MediaItem mediaItem = new MediaItem.Builder()
                .setMimeType(source.getMimeType())
                .setUri(source.getUri())
                .build();

        // The factory is set on the shared media source factory just before setMediaItem, which
        // builds the media source from it.
        if (source.isRemote()) {
            mediaSourceFactory.setDataSourceFactory(dataSourceFactory);
        } else {
            mediaSourceFactory.setDataSourceFactory(upstreamDataSourceFactory);
        }
        player.setMediaItem(mediaItem);
        player.prepare();

        // True only means preparation was requested; readiness arrives later through onPrepared.
        return true;
    }

    @Override
    public void setRenderView(MRenderView renderView) {
        // swapPlayer receives the previous view along with the new one before the field is
        // replaced.
        MRenderView.swapPlayer(player, this.renderView, renderView);
        this.renderView = renderView;
    }

    @Override
    public void resume() {
        // Same call as start; both simply invoke play.
        player.play();
    }

    @Override
    public void stop() {
        player.stop();
    }

    /**
     * Used by ExoListenerImpl; returns null before setListener and after release, so callbacks are
     * then dropped.
     */
    public static Player.Listener getListener(ExoPlayerWrapper wrapper) {
        return wrapper.listener;
    }
}
