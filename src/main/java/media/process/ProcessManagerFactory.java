/*
 * Static entry points create a new audio or video process manager on each call; REGISTRY is a
 * shared, initially empty map from names to managers.
 */
package media.process;

import android.util.ArrayMap;

import app.video.AudioProcessor;
import app.video.ProcessManager;
import app.video.VideoProcessor;

import java.util.Map;

public class ProcessManagerFactory {

    public static AudioProcessor createAudioProcessManager() {
        return new AudioProcessManager();
    }

    public static VideoProcessor createVideoProcessManager() {
        return new VideoProcessManager();
    }

    public static final Map<String, ProcessManager<?>> REGISTRY = new ArrayMap<>();

}
