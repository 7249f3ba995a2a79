/*
 * Lists the errors the SDK reports, each with a message and a long value. Most values are copied
 * from pipeline node error codes, while OTHERS uses 0 and SUCCESS uses Long.MAX_VALUE. convert
 * maps a raw value or an ErrorCode back to a constant.
 */
package com.evmevik.sdk.errors;

import com.evmevik.core.engine.pipeline.ErrorCode;
import com.evmevik.core.engine.pipeline.processor.AsyncMediaCodecSurfaceEncodeProcessor;
import com.evmevik.core.engine.pipeline.renderer.WavDataWriter;
import com.evmevik.core.engine.pipeline.source.AudioCaptureSource;
import com.evmevik.core.engine.pipeline.source.CameraCaptureSource;
import com.evmevik.core.engine.pipeline.source.VideoTailorSource;

/**
 * SDK中定义的错误。
 */
public enum MError {
    /**
     * 音频捕获失败。
     */
    AUDIO_CAPTURE_UNAVAILABLE(AudioCaptureSource.NodeErrorCode.startFailedError.getCodeValue(), "audio capture unavailable!"),
    /**
     * 写文件异常。
     */
    FILE_WRITING(WavDataWriter.NodeErrorCode.deviceError.getCodeValue(), "file writing error!"),
    /**
     * 打开相机失败。
     */
    VIDEO_CAMERA_OPEN(CameraCaptureSource.NodeErrorCode.cameraDeviceError.getCodeValue(), "open camera error!"),
    /**
     * 初始化编码器失败。
     */
    ENCODER_PREPARE_FAILED(AsyncMediaCodecSurfaceEncodeProcessor.NodeErrorCode.codecError.getCodeValue(), "video encoder prepare failed!"),
    /**
     * 加载图片失败。
     */
    TAILOR_LOAD_IMAGE_FAILED(VideoTailorSource.NodeErrorCode.tailorInitError.getCodeValue(), "load image failed!"),
    /**
     * 版本不支持。
     */
    TAILOR_VERSION_NOT_SUPPORTED(VideoTailorSource.NodeErrorCode.tailorRunError.getCodeValue(), "version not supported!"),
    /**
     * 其它未定义错误。
     */
    OTHERS(0L, ""),
    /**
     * 处理成功。
     */
    SUCCESS(Long.MAX_VALUE, "success");

    private final String mMessage;
    private final long mValue;

    MError(long value, String message) {
        this.mValue = value;
        this.mMessage = message;
    }

    public String getMessage() {
        return mMessage;
    }

    public long getValue() {
        return mValue;
    }

    /**
     * Scans values() in declaration order and returns the first constant whose value equals the
     * input, so if two node codes shared a value, the earlier constant would win. Any value that
     * matches no constant gives OTHERS.
     */
    public static MError convert(long value) {
        MError ret = MError.OTHERS;
        for (MError item : MError.values()) {
            if (item.getValue() == value) {
                ret = item;
                break;
            }
        }
        return ret;
    }

    /**
     * Matches on the code's numeric value alone; the ErrorCode's other details are not used.
     */
    public static MError convert(ErrorCode errorCode) {
        return convert(errorCode.getCodeValue());
    }
}
