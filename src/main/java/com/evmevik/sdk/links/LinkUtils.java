/*
 * Builds timestamped output file paths and exposes two shared Time constants of 200 and 50
 * microseconds.
 */
package com.evmevik.sdk.links;

import com.evmevik.core.engine.pipeline.util.Time;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class LinkUtils {

    public static final Time longInterval = Time.fromMicros(200L);

    public static final Time shortInterval = Time.fromMicros(50L);

    public static String buildOutputPath(String dir, boolean isVideo) {
        // Locale.US keeps the digits ASCII. Names resolve to the millisecond, so two calls in the
        // same millisecond with the same dir give the same path.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmssSSS", Locale.US);
        String name = sdf.format(new Date());
        String suffix = isVideo ? ".mp4" : ".wav";
        return dir + "/" + name + suffix;
    }

    public static Time getShortInterval() {
        return shortInterval;
    }

    public static Time getLongInterval() {
        return longInterval;
    }
}
