/*
 * Wraps the base player around one scene: open keeps the scene and prepares the player with it,
 * reset only stops playback, and release frees the base player. Because reset leaves config set,
 * the same scene stays available to play again.
 */
package player;

import android.content.Context;

import app.animation.VapPlayer;
import app.layout.model.SceneGroup;
import errors.ErrorCode;
import media.Options;
import timing.Timestamp;
import zalnerix.live.core.engine.media.tailor.loader.ResourceLoader;

/**
 * A scene player opened with one scene; the same scene can be played again after a reset.
 */
public class MediaPlayer extends VapPlayer {
    public SceneGroup config;

    public MediaPlayer(ResourceLoader loader, Options options) {
        super("MediaPlayer", loader, options);
    }

    public ErrorCode open(Context context, SceneGroup config) {
        // The scene is kept before prepare runs, so getConfig returns it even when prepare returns
        // an error code.
        this.config = config;
        return prepare(context, config);
    }

    public SceneGroup getConfig() {
        return config;
    }

    /**
     * Where playback of the scene starts.
     */
    public Timestamp getCurrentPosition() {
        return getStartTime();
    }

    /**
     * Stops playback so the opened scene can be started again.
     */
    public void reset() {
        stop();
    }

    public void release() {
        release3();
    }
}
