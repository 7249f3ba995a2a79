/*
 * Names the kinds of media packet the engine handles and converts them to and from MediaCodec
 * buffer flags. The two converters are not inverses, because NONE, UNKNOWN and both video frame
 * types have no flag of their own.
 */
package zalnerix.live.core.engine.media.base;

import android.media.MediaCodec;

public enum MediaPackageType {
    NONE,

    UNKNOWN,

    MEDIA_HEADER,

    KEY_FRAME,

    VIDEO_P_FRAME,

    VIDEO_B_FRAME,

    MEDIA_NORMAL_DATA,

    MEDIA_END_OF_STREAM,

    ;


    /**
     * The checks run in order, so a flag with several bits reports only the first match; for
     * example, KEY_FRAME|END_OF_STREAM gives KEY_FRAME, and CODEC_CONFIG wins over both.
     */
    public static MediaPackageType androidFlagConvertToMediaFrameType(int flag) {
        if ((flag & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == MediaCodec.BUFFER_FLAG_CODEC_CONFIG) {
            return MediaPackageType.MEDIA_HEADER;
        }

        if ((flag & MediaCodec.BUFFER_FLAG_KEY_FRAME) == MediaCodec.BUFFER_FLAG_KEY_FRAME) {
            return MediaPackageType.KEY_FRAME;
        }

        if ((flag & MediaCodec.BUFFER_FLAG_END_OF_STREAM) == MediaCodec.BUFFER_FLAG_END_OF_STREAM) {
            return MediaPackageType.MEDIA_END_OF_STREAM;
        }

        // Only a flag of exactly 0 counts as normal data; any other bit not tested above yields
        // UNKNOWN.
        if (flag == 0) {
            return MediaPackageType.MEDIA_NORMAL_DATA;
        }
        return MediaPackageType.UNKNOWN;
    }

    public static int mediaFrameTypeConvertToAndroidFlag(MediaPackageType type) {
        if (type == MediaPackageType.KEY_FRAME) {
            return MediaCodec.BUFFER_FLAG_KEY_FRAME;
        }

        if (type == MediaPackageType.MEDIA_HEADER) {
            return MediaCodec.BUFFER_FLAG_CODEC_CONFIG;
        }

        if (type == MediaPackageType.MEDIA_END_OF_STREAM) {
            return MediaCodec.BUFFER_FLAG_END_OF_STREAM;
        }

        // MEDIA_NORMAL_DATA, the P and B frame types, NONE, UNKNOWN and null all give 0, which
        // converts back as MEDIA_NORMAL_DATA.
        return 0;
    }
}
