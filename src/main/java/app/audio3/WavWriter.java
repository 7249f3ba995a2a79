/*
 * Writes a little-endian RIFF/WAVE header at the start of a caller's ByteBuffer. The header holds
 * an audio format's sample rate, channel count and sample width, plus the size of a given number
 * of samples. Integer PCM gets a 44-byte header. Float gets an 80-byte header with an extended fmt
 * chunk and a fact chunk, and headerSize returns those same two lengths. writeWavHeader returns
 * false without writing when the buffer is big-endian or smaller than the header.
 */
package app.audio3;

import androidx.annotation.NonNull;

import zalnerix.live.core.engine.media.audio.MAudioFormat;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class WavWriter {

    public static boolean writeWavHeader(int samples, @NonNull MAudioFormat
            mAudioFormat, @NonNull ByteBuffer byteBuffer) {

        // putInt and putShort follow the buffer's byte order, and WAV fields are little-endian, so
        // a big-endian buffer is refused rather than filled with swapped values.
        if (byteBuffer.order() != ByteOrder.LITTLE_ENDIAN) {
            return false;
        }

        ((Buffer) byteBuffer).rewind();

        // The RIFF size counts everything after its first 8 bytes: 36 = 44 - 8 for PCM, 72 = 80 -
        // 8 for float.
        int totalLength = 36;
        int formatLength = 16;
        int formatCode = 1;
        if (mAudioFormat.getBitPerSample().equals(MAudioFormat.BitPerSample.PCM_FLOAT)) {
            if (byteBuffer.capacity() < 80) {
                return false;
            }
            totalLength = 72;
            formatLength = 40;
            formatCode = 3;
        } else {
            if (byteBuffer.capacity() < 44) {
                return false;
            }
        }


        //wav header
        byteBuffer.put("RIFF".getBytes(), 0, 4);
        // Example: 1000 samples of 2 bytes give 36 + 2000 = 2036; samples is multiplied by bytes
        // per sample only, with no channel factor.
        byteBuffer.putInt(totalLength + mAudioFormat.getBitPerSample().getBytes() * samples);
        byteBuffer.put("WAVE".getBytes(), 0, 4);
        byteBuffer.put("fmt ".getBytes(), 0, 4);
        byteBuffer.putInt(formatLength);
        byteBuffer.putShort((short) formatCode);
        byteBuffer.putShort((short) mAudioFormat.getChannels());
        byteBuffer.putInt(mAudioFormat.getSampleRate());
        // Byte rate, e.g. 48000 Hz x 2 channels x 2 bytes = 192000; the next field, block align,
        // would be 2 x 2 = 4.
        byteBuffer.putInt(mAudioFormat.getSampleRate() * mAudioFormat
                .getChannels() * mAudioFormat.getBitPerSample().getBytes());
        byteBuffer.putShort((short) (mAudioFormat.getChannels() * mAudioFormat
                .getBitPerSample().getBytes()));
        byteBuffer.putShort((short) (mAudioFormat.getBitPerSample().getBytes() << 3));

        if (mAudioFormat.getBitPerSample().equals(MAudioFormat.BitPerSample.PCM_FLOAT)) {
            // 22 counts the extension bytes written next: a 2-byte short, a 4-byte int and 16
            // sub-format bytes (3, 0 and the 14-byte array).
            byteBuffer.putShort((short) 22);
            byteBuffer.putShort((short) (mAudioFormat.getBitPerSample().getBytes() << 3));
            byteBuffer.putInt(0);

            // sub-format
            byteBuffer.put((byte) 3);
            byteBuffer.put((byte) 0);
            byte[] fMt = new byte[]{
                    0x00,
                    0x00,
                    0x00,
                    0x00,
                    0x10,
                    0x00,
                    (byte) 0x80,
                    0x00,
                    0x00,
                    (byte) 0xAA,
                    0x00,
                    0x38,
                    (byte) 0x9B,
                    0x71,
            };
            byteBuffer.put(fMt);

            //fact chunk
            byteBuffer.put("fact".getBytes(), 0, 4);
            byteBuffer.putInt(4);
            int numSamples = mAudioFormat.getChannels() * mAudioFormat.getBitPerSample().getBytes();
            byteBuffer.putInt(numSamples);
        }


        byteBuffer.put("data".getBytes(), 0, 4);
        byteBuffer.putInt(samples * mAudioFormat.getBitPerSample().getBytes());

        return true;
    }

    public static int headerSize(boolean isFloat) {
        return isFloat ? 80 : 44;
    }

}
