/*
 * Joins dir, a millisecond timestamp name and an extension with a slash; Locale.US keeps the
 * digits ASCII whatever the device language.
 */
package file;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Names output files after the time they are made.
 */
public class FileNameUtil {
    /**
     * A path in dir named by the current time to the millisecond, ending in .mp4 for video and
     * .wav otherwise.
     */
    public static String resolvePath(String dir, boolean isVideo) {
        // A new formatter per call: SimpleDateFormat is not thread-safe.
        String name = new SimpleDateFormat("yyyyMMdd_HHmmssSSS", Locale.US).format(new Date());
        return dir + "/" + name + (isVideo ? ".mp4" : ".wav");
    }
}
