/*
 * Maps numeric result codes from pipeline components to public SDK error constants with fixed
 * messages. Each constant reads its code from a component error enum when the class initializes.
 * convert scans values() in declaration order and returns the first constant whose code matches,
 * falling back to OTHERS.
 */
package zalnerix.live.sdk.errors;

import app.render.AudioFileWriter;

import audio.AudioCaptureSource;
import audio.CameraSource;
import audio.MediaSource;

import zalnerix.live.core.engine.pipeline.processor.AsyncMediaCodecSurfaceEncodeProcessor;

import pipeline.ResultStatus;

public enum MError {

    //音频采集错误
    AUDIO_CAPTURE_UNAVAILABLE(AudioCaptureSource.SourceError.startError.getCodeValue(), "audio capture unavailable!"),

    //文件写入错误
    FILE_WRITING(AudioFileWriter.AudioError.writeError.getCodeValue(), "file writing error!"),

    //相机采集打开错误
    VIDEO_CAMERA_OPEN(CameraSource.CameraError.deviceError.getCodeValue(), "open camera error!"),

    //编码器准备错误
    ENCODER_PREPARE_FAILED(AsyncMediaCodecSurfaceEncodeProcessor.SurfaceEncodeError.codecError.getCodeValue(), "video encoder prepare failed!"),

    //加载图片失败
    TAILOR_LOAD_IMAGE_FAILED(MediaSource.MediaError.nodeStopFailedError.getCodeValue(), "load image failed!"),

    //版本不支持
    TAILOR_VERSION_NOT_SUPPORTED(MediaSource.MediaError.unknownError.getCodeValue(), "version not supported!"),

    /**
     * This is the fallback for unmatched codes, and its own code 0 also matches when a status
     * reports 0.
     */
    OTHERS(0, ""),

    /**
     * Long.MAX_VALUE marks success, so convert returns SUCCESS only for exactly that code.
     */
    SUCCESS(Long.MAX_VALUE, "success");

    private final long mValue;
    private final String mMessage;

    MError(long value, String message) {
        mValue = value;
        mMessage = message;
    }

    public static MError convert(ResultStatus status) {
        return convert(status.getCodeValue());
    }

    public static MError convert(long value){
        MError error = OTHERS;
        for (MError mError : MError.values()) {
            // The first match wins, so if two component codes ever share a value, the earlier
            // constant is returned. A code not listed here, such as 12345, leaves error as OTHERS.
            if (mError.getValue() == value) {
                error = mError;
                break;
            }

        }
        return error;
    }

    public String getMessage() {
        return this.mMessage;
    }

    public long getValue() {
        return this.mValue;
    }
}
