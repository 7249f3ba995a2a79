/*
 * Describes one media item by URI and container type, giving ExoPlayer its MIME type and telling
 * local sources from remote ones.
 */
package com.evmevik.sdk.impl.player;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.util.MimeTypes;

public class MMediaSource {
    public enum Type {
        MP4(".mp4"),
        M4A(".m4a"),
        MPD(".mpd");

        private final String mValue;

        Type(String value) {
            mValue = value;
        }

        public String getValue() {
            return mValue;
        }
    }

    public String uri;
    public Type type;

    /**
     * Every Type constant has a MIME mapping, so null comes only from the default branch, which no
     * current constant reaches; a null type throws NullPointerException at the switch.
     */
    @Nullable
    public String getMimeType() {
        switch (type) {
            case MP4:
                return MimeTypes.VIDEO_MP4;
            case M4A:
                return MimeTypes.AUDIO_MP4;
            case MPD:
                return MimeTypes.APPLICATION_MPD;
            default:
                return null;
        }
    }

    public String getUri() {
        return uri;
    }

    /**
     * Any URI starting with http, https included, counts as remote and uses the cache-backed
     * factory in ExoPlayerWrapper.
     */
    public boolean isRemote() {
        return uri.startsWith("http");
    }

    @NonNull
    @Override
    public String toString() {
        return "MMediaSource{" +
                "mUri='" + uri + '\'' +
                ", mType=" + type +
                '}';
    }
}
