/*
 * Adapts PCM buffers to targetFormat: convert threads the current format and buffer through
 * output. Each private stage reads output and returns at once when its property already matches
 * the target; otherwise it writes into its own reused direct buffer and replaces output. The
 * downmix test fixes the stage order, the resampler is kept between calls and rebuilt only when
 * its input rate changes, and release frees the converters and the resampler.
 */
package app.audio.convert;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import zalnerix.live.core.engine.media.audio.MAudioFormat;
import zalnerix.live.core.engine.media.audio.utils.AudioChannelConvertor;
import zalnerix.live.core.engine.media.audio.utils.AudioResampler;
import zalnerix.live.core.engine.media.audio.utils.AudioSampleConvertor;
import zalnerix.live.core.engine.media.audio.utils.ObjectPair;

/**
 * Converts PCM to the target format in up to three stages: sample width, sample rate, channels
 * (channels first when downmixing, so the other stages handle fewer samples). Every stage reuses
 * its own buffer, so a result is valid only until the next convert call.
 */
public class ReverbInput {
    public final MAudioFormat targetFormat;
    public final AudioChannelConvertor channelConvertor = new AudioChannelConvertor();
    public final AudioSampleConvertor sampleConvertor = new AudioSampleConvertor();
    public AudioResampler resampler;
    /**
     * The rate the current resampler was built for, compared on each call to decide whether to
     * rebuild it.
     */
    public int resamplerInputRate;
    public ByteBuffer channelBuffer;
    public ByteBuffer sampleBuffer;
    public ByteBuffer resampleBuffer;
    /**
     * One pair returned by every convert call, so a caller still holding it sees the next call's
     * values.
     */
    public final ObjectPair<MAudioFormat, ByteBuffer> output = new ObjectPair<>();

    public ReverbInput(MAudioFormat targetFormat) {
        this.targetFormat = targetFormat;
    }

    /**
     * first = the format of the result, second = the buffer holding it, from position 0 to limit.
     */
    public ObjectPair<MAudioFormat, ByteBuffer> convert(MAudioFormat format, ByteBuffer buffer) {
        output.first = format;
        output.second = buffer;
        // Stereo input for a mono target gives 2 > 1, so channels go first and the later stages
        // handle half the samples; mono to stereo converts channels last.
        boolean downmix = format.getChannels() > targetFormat.getChannels();
        if (downmix) {
            convertChannels();
        }
        convertSamples();
        resample();
        if (!downmix) {
            convertChannels();
        }
        return output;
    }

    public void release() {
        channelConvertor.release();
        sampleConvertor.release();
        if (resampler != null) {
            resampler.release();
            resampler = null;
        }
    }

    private void convertChannels() {
        MAudioFormat format = output.first;
        if (format.getChannels() == targetFormat.getChannels()) {
            return;
        }
        int bytes = format.getBitPerSample().getBytes();
        // Frames are bytes / sample width / channels: 4096 bytes of 2-byte stereo are 1024 frames,
        // written out as 1024 * 1 * 2 = 2048 bytes of mono.
        int frames = output.second.limit() / bytes / format.getChannels();
        channelBuffer = ensure(channelBuffer, frames * targetFormat.getChannels() * bytes);
        channelConvertor.convertChannel(output.second, channelBuffer, format.getChannels(), targetFormat.getChannels(),
                frames, format.getBitPerSample());
        channelBuffer.limit(frames * targetFormat.getChannels() * bytes);
        output.first = new MAudioFormat(format.getSampleRate(), targetFormat.getChannels(), format.getBitPerSample());
        output.second = channelBuffer;
    }

    private void convertSamples() {
        MAudioFormat format = output.first;
        if (format.getBitPerSample() == targetFormat.getBitPerSample()) {
            return;
        }
        int samples = output.second.limit() / format.getBitPerSample().getBytes();
        int size = samples * targetFormat.getBitPerSample().getBytes();
        sampleBuffer = ensure(sampleBuffer, size);
        // Only two directions exist: 16-bit to float when the target is float, otherwise float to
        // 16-bit.
        if (targetFormat.getBitPerSample() == MAudioFormat.BitPerSample.PCM_FLOAT) {
            sampleConvertor.int16ByteBufferToFloatByBuffer(output.second, sampleBuffer, samples);
        } else {
            sampleConvertor.floatByteBufferToInt16ByBuffer(output.second, sampleBuffer, samples);
        }
        sampleBuffer.limit(size);
        output.first = new MAudioFormat(format.getSampleRate(), format.getChannels(), targetFormat.getBitPerSample());
        output.second = sampleBuffer;
    }

    private void resample() {
        MAudioFormat format = output.first;
        if (format.getSampleRate() == targetFormat.getSampleRate()) {
            return;
        }
        // An input rate of 44100 after 48000 releases the old resampler and builds one from 44100
        // to the target rate.
        if (resampler == null || resamplerInputRate != format.getSampleRate()) {
            if (resampler != null) {
                resampler.release();
            }
            resampler = new AudioResampler();
            resampler.init(format.getChannels(), format.getSampleRate(), targetFormat.getSampleRate());
            resamplerInputRate = format.getSampleRate();
        }
        int bytes = format.getBitPerSample().getBytes();
        // Room for the resampled length plus one frame per channel of rounding.
        long room = (long) output.second.limit() * targetFormat.getSampleRate() / format.getSampleRate() + bytes * format.getChannels();
        // 4096 bytes from 44100 to 48000 give 4096 * 48000 / 44100 = 4458, plus 2 * 2 for 2-byte
        // stereo, so 4462 bytes of room.
        resampleBuffer = ensure(resampleBuffer, (int) room);
        int samples = format.getBitPerSample() == MAudioFormat.BitPerSample.PCM_FLOAT
                ? resampler.processFloat(output.second, resampleBuffer)
                : resampler.processInt16(output.second, resampleBuffer);
        // A negative count from the resampler is clamped to 0, leaving an empty result.
        resampleBuffer.limit(Math.max(samples, 0) * bytes);
        output.first = new MAudioFormat(targetFormat.getSampleRate(), format.getChannels(), format.getBitPerSample());
        output.second = resampleBuffer;
    }

    private static ByteBuffer ensure(ByteBuffer buffer, int size) {
        // Reallocates only when too small, so each buffer grows to the largest request and is then
        // reused; clear() sets position 0 and limit to capacity before a stage writes.
        if (buffer == null || buffer.capacity() < size) {
            buffer = ByteBuffer.allocateDirect(size).order(ByteOrder.nativeOrder());
        }
        buffer.clear();
        return buffer;
    }
}
