/*
 * Describes a media stream format: a major kind, a sub format, audio and video parameter objects,
 * and optional extra data. equals judges compatibility by only the parameters that matter for the
 * sub format, and toString serializes everything as JSON text.
 */
package zalnerix.live.core.engine.pipeline.base;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import zalnerix.live.core.engine.media.audio.MAudioFormat;

import app.media2.EffectParams;

import org.json.JSONException;
import org.json.JSONObject;

public class MMediaFormat {
    public final MajorFormat majorFormat;
    public final SubFormat   subFormat;
    /**
     * Both parameter objects are created per instance and are final, so each format owns its own;
     * only their contents can change.
     */
    public final MAudioFormat audioFormat = new MAudioFormat();
    public final EffectParams       videoFormat = new EffectParams();
    public final Object      extraData;

    public MMediaFormat(MajorFormat majorFormat, SubFormat subFormat, MAudioFormat audio) {
        this(majorFormat, subFormat, audio, null);
    }

    /**
     * The audio argument itself is not kept; when non-null it is passed to MAudioFormat.copyFrom
     * together with this format's own instance, and when null the default-constructed audio format
     * stays. Video parameters are not taken here.
     */
    public MMediaFormat(MajorFormat majorFormat, SubFormat subFormat, MAudioFormat audioFormat, Object extraData) {
        this.majorFormat = majorFormat;
        this.subFormat = subFormat;
        if (audioFormat != null) {
            MAudioFormat.copyFrom(this.audioFormat, audioFormat);
        }
        this.extraData = extraData;
    }

    public MAudioFormat getAudioFormat() {
        return this.audioFormat;
    }

    /**
     * Unchecked cast: a mismatched T fails with ClassCastException at the caller's assignment, not
     * inside this method.
     */
    public <T> T getExtraData() {
        return (T) this.extraData;
    }

    public MajorFormat getMajorFormat() {
        return this.majorFormat;
    }

    public SubFormat getSubFormat() {
        return this.subFormat;
    }

    public EffectParams getVideoFormat() {
        return this.videoFormat;
    }

    @Override
    public boolean equals(@Nullable Object p) {
        if (p == null) {
            return false;
        }

        // Requires an exact class match, so a subclass instance never equals a base instance.
        if (this.getClass() != p.getClass()) {
            return false;
        }

        MMediaFormat o = (MMediaFormat) p;

        // Returns false when either the major or the sub format differs. Only a match on both
        // falls through to the checks below.
        if ((o.getMajorFormat() != majorFormat) || (o.getSubFormat() != subFormat)) {
            return false;
        }

        // For raw PCM, only bit depth, channel count and sample rate decide equality; video
        // parameters and extra data are ignored.
        if (o.getSubFormat() == SubFormat.PCM_DATA) {
            MAudioFormat aFmt = o.getAudioFormat();
            return ((aFmt.getBitPerSample() == this.audioFormat.getBitPerSample()) && (aFmt.getChannels() == this.audioFormat.getChannels()) && (aFmt.getSampleRate() == this.audioFormat.getSampleRate()));
        }

        // For H264 and HEVC, only width, height and frame rate decide equality.
        if (o.getSubFormat() == SubFormat.HEVC || o.getSubFormat() == SubFormat.H264) {
            return (o.getVideoFormat().getWidth() == this.videoFormat.getWidth() && o.getVideoFormat().getHeight() == this.videoFormat.getHeight() && o.getVideoFormat().getFrameRate() == this.videoFormat.getFrameRate());
        }

        // Other sub formats, such as textures or binary data, are equal once the major and sub
        // formats match.
        return true;
    }

    @Override
    public @NonNull String toString() {
        try {
            // org.json drops a key whose value is null, so extra_format is absent when no extra
            // data was given.
            return new JSONObject().put("major_format", majorFormat.toString()).put("sub_format", subFormat.toString()).put("audio_format", this.audioFormat).put("video_format", this.videoFormat).put("extra_format", this.extraData).toString();
        }
        catch (JSONException e) {
            e.printStackTrace();
            // A serialization failure yields an empty string after the stack trace is printed.
            return "";
        }
    }

    public enum MajorFormat {
        VIDEO(0),
        AUDIO(1);

        private final int mType;

        MajorFormat(int type) {
            mType = type;
        }

        public String toString() {
            return this.name();
        }

        public int getValue() {
            return mType;
        }
    }

    public enum SubFormat {
        PCM_DATA(0),    // 无损数据
        H264(1),        // H264、AVC编码格式
        HEVC(2),        // HEVC编码格式
        BINARY_DATA(3), // 二进制数据
        TEXTURE_NORMAL(4), // OpenGLES标准的纹理
        TEXTURE_EXTERNAL(5), // OpenGLES外部纹理
        TEXTURE_FBO(6), // FBO纹理
        SURFACE_WINDOW(7), // Surface窗口
        TEXTURE_NORMAL_BY_LIVE_STREAM(8), // livestream
        TEXTURE_EXTERNAL_BY_LIVE_STREAM(9); // livestream

        private final int mType;

        SubFormat(int type) {
            mType = type;
        }

        public String toString() {
            return this.name();
        }

        public int getValue() {
            return mType;
        }
    }
}
