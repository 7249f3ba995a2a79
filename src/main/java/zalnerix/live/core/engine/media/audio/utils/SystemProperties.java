/*
 * Reads one Android system property by running the getprop command and returning the first line of
 * its output, or null when starting the command or reading fails.
 */
package zalnerix.live.core.engine.media.audio.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import log.Logger;

public class SystemProperties {
    @Nullable
    public static String getSystemProperty(@NonNull final String key) {
        BufferedReader br = null;
        try {
            final Process p = Runtime.getRuntime().exec("getprop " + key);
            br = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
            // readLine gives null at end of stream, so null can also mean the command printed no
            // line.
            final String value = br.readLine();
            br.close();
            return value;
        } catch (final IOException logOrIgnore) {
            Logger.exception("Unable to read sysprop " + key, logOrIgnore);
        } finally {
            // Also closes the reader on the exception path.
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    Logger.exception("Exception while closing InputStream", e);
                }
            }
        }
        return null;
    }
}
