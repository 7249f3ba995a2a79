/*
 * Translates between MediaCodec buffer flag bits and this enum's package types in both directions.
 * The two conversions are not inverses, because several types map to the flag value 0.
 */
package com.evmevik.core.engine.media.base;

import android.media.MediaCodec;

public enum MediaPackageType {
    NONE,
    UNKNOWN,
    MEDIA_HEADER,
    KEY_FRAME,
    VIDEO_P_FRAME,
    VIDEO_B_FRAME,
    MEDIA_NORMAL_DATA,
    MEDIA_END_OF_STREAM;

    public static MediaPackageType androidFlagConvertToMediaFrameType(int flags) {
        // The checks run in this order, so a buffer with both codec-config and key-frame bits is
        // reported as MEDIA_HEADER. Only an exact 0 gives normal data, and any other bit pattern
        // gives UNKNOWN.
        if ((flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == MediaCodec.BUFFER_FLAG_CODEC_CONFIG) {
            return MEDIA_HEADER;
        } else if ((flags & MediaCodec.BUFFER_FLAG_KEY_FRAME) == MediaCodec.BUFFER_FLAG_KEY_FRAME) {
            return KEY_FRAME;
        } else if ((flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) == MediaCodec.BUFFER_FLAG_END_OF_STREAM) {
            return MEDIA_END_OF_STREAM;
        } else if (flags == 0) {
            return MEDIA_NORMAL_DATA;
        } else {
            return UNKNOWN;
        }
    }

    public static int mediaFrameTypeConvertToAndroidFlag(MediaPackageType type) {
        if (type == KEY_FRAME) {
            return MediaCodec.BUFFER_FLAG_KEY_FRAME;
        } else if (type == MEDIA_HEADER) {
            return MediaCodec.BUFFER_FLAG_CODEC_CONFIG;
        } else if (type == MEDIA_END_OF_STREAM) {
            return MediaCodec.BUFFER_FLAG_END_OF_STREAM;
        } else {
            return 0;
        }
    }
}
