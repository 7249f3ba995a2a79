/*
 * Defines media error codes as objects that pair a short value with a fatal flag, grouped into
 * nested constant interfaces per component. Both constructors are private, so instances come only
 * from these constants or from of(). A caller tests a result with isNone for success and isFatal
 * for severity.
 */
package com.evmevik.core.engine.media;

import androidx.annotation.NonNull;

import com.evmevik.core.base._Core_;

public class MediaErrorCode implements _Core_ {
    /**
     * Code 0 marks success. isNone compares only the number, so any instance holding 0, including
     * one from of((short) 0), also counts as none.
     */
    public static final MediaErrorCode NONE = new MediaErrorCode((short) 0);

    /**
     * Both fields are public and final, so the getters add no protection; the value cannot change
     * after construction.
     */
    public final short code;
    public final boolean fatal;

    /**
     * Always builds a new, non-fatal instance. equals is not overridden, so two calls of
     * of((short) -5) are different objects and must be compared through getCode rather than with
     * ==.
     */
    public static MediaErrorCode of(short code) {
        return new MediaErrorCode(code);
    }

    public short getCode() {
        return code;
    }

    public boolean isNone() {
        return NONE.code == code;
    }

    public boolean isFatal() {
        return fatal;
    }

    private MediaErrorCode(short code) {
        this(code, false);
    }

    private MediaErrorCode(short code, boolean fatal) {
        this.code = code;
        this.fatal = fatal;
    }

    @NonNull
    @Override
    public String toString() {
        // Prints only the decimal code with no fatal marker, e.g. -305 gives "-305".
        return "" + code;
    }

    /** 视频裁剪控制 */
    public interface VideoTailor {
        MediaErrorCode videoTailorError1 = new MediaErrorCode((short) -1);
        MediaErrorCode videoTailorError2 = new MediaErrorCode((short) -2);
        MediaErrorCode videoTailorError3 = new MediaErrorCode((short) -3);
        MediaErrorCode videoTailorError4 = new MediaErrorCode((short) -4);
        MediaErrorCode videoTailorError5 = new MediaErrorCode((short) -5);
        MediaErrorCode videoTailorError6 = new MediaErrorCode((short) -6);
        MediaErrorCode videoTailorError7 = new MediaErrorCode((short) -7);
        MediaErrorCode videoTailorError101 = new MediaErrorCode((short) -101);
        MediaErrorCode videoTailorError102 = new MediaErrorCode((short) -102);
        MediaErrorCode videoTailorError201 = new MediaErrorCode((short) -201);
        MediaErrorCode videoTailorError301 = new MediaErrorCode((short) -301);
        MediaErrorCode videoTailorError302 = new MediaErrorCode((short) -302);
        MediaErrorCode videoTailorError303 = new MediaErrorCode((short) -303);
        MediaErrorCode videoTailorError304 = new MediaErrorCode((short) -304);
        /**
         * This is the only code in the document built with fatal set to true.
         */
        MediaErrorCode videoTailorError305 = new MediaErrorCode((short) -305, true);
    }

    /**
     * The numbers are not unique across groups. -1001 appears in AndroidMedia, Flac and Camera1,
     * and -1 in VideoTailor, Muxer.Bento4 and CameraController. So getCode alone cannot tell which
     * component failed.
     */
    public interface Extractor {
        public interface Bento4 {
            MediaErrorCode extractorBento4Error501 = new MediaErrorCode((short) -501);
            MediaErrorCode extractorBento4Error502 = new MediaErrorCode((short) -502);
        }

        public interface AndroidMedia {
            MediaErrorCode androidMediaError1001 = new MediaErrorCode((short) -1001);
            MediaErrorCode androidMediaError1002 = new MediaErrorCode((short) -1002);
            MediaErrorCode androidMediaError1003 = new MediaErrorCode((short) -1003);
        }

        public interface WavMedia {
            MediaErrorCode wavMediaError2001 = new MediaErrorCode((short) -2001);
        }

        public interface WavReader {
            MediaErrorCode wavReaderError10001 = new MediaErrorCode((short) -10001);
            MediaErrorCode wavReaderError10002 = new MediaErrorCode((short) -10002);
            MediaErrorCode wavReaderError10003 = new MediaErrorCode((short) -10003);
            MediaErrorCode wavReaderError10004 = new MediaErrorCode((short) -10004);
            MediaErrorCode wavReaderError10005 = new MediaErrorCode((short) -10005);
            MediaErrorCode wavReaderError10006 = new MediaErrorCode((short) -10006);
            MediaErrorCode wavReaderError10007 = new MediaErrorCode((short) -10007);
        }
    }

    public interface Encoder {
        public interface Flac {
            MediaErrorCode flacError1001 = new MediaErrorCode((short) -1001);
            MediaErrorCode flacError1002 = new MediaErrorCode((short) -1002);
            MediaErrorCode flacError1003 = new MediaErrorCode((short) -1003);
        }
    }

    public interface Muxer {
        public interface Bento4 {
            MediaErrorCode muxerBento4Error1 = new MediaErrorCode((short) -1);
            MediaErrorCode muxerBento4Error2 = new MediaErrorCode((short) -2);
        }
    }

    public interface CameraController {
        MediaErrorCode cameraControllerError1 = new MediaErrorCode((short) -1);

        public interface Camera1 {
            MediaErrorCode camera1Error1001 = new MediaErrorCode((short) -1001);
            MediaErrorCode camera1Error1002 = new MediaErrorCode((short) -1002);
        }
    }
}
