/*
 * Writes a standard WAV header into a little-endian ByteBuffer, starting at offset 0: a RIFF
 * chunk, a fmt chunk and a data chunk header. When the format is 32-bit float, the fmt chunk is 40
 * bytes with an extension and a fact chunk follows it. getHeaderSize reports the total for each
 * case, 80 for float and 44 otherwise, so callers can size the buffer and place sample bytes right
 * after the header.
 */
package com.evmevik.core.engine.media.audio.wav;

import androidx.annotation.NonNull;

import com.evmevik.core.base._Core_;
import com.evmevik.core.engine.media.audio.MAudioFormat;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * @brief 生成WAV文件头部的三个块：RIFF块、fmt块（浮点格式时附带fact块）、data块
 */
public class WavFormatByteBufferGenerator implements _Core_ {
    /**
     * Float layout is 12 RIFF + 48 fmt + 12 fact + 8 data = 80 bytes; integer PCM is 12 + 24 + 8 =
     * 44 bytes.
     */
    public static int getHeaderSize(boolean isPcmFloat) {
        return isPcmFloat ? 80 : 44;
    }

    /**
     * 在给定ByteBuffer填充符合Wav格式的wav格式头部
     *
     * @param dataLength 填充数据的采样总数
     * @param mediaFormat 音频格式
     * @param buffer 目标，须为小端字节序
     * @return 成功或失败
     */
    public static boolean writeWavHeader(int dataLength, @NonNull MAudioFormat mediaFormat, @NonNull ByteBuffer buffer) {
        // putInt and putShort follow the buffer's byte order, and WAV fields are little-endian, so
        // a buffer in any other order is refused rather than converted.
        if (buffer.order() != ByteOrder.LITTLE_ENDIAN) {
            return false;
        }
        // The header always starts at index 0, whatever the buffer's current position.
        buffer.rewind();

        int ChunkSize, FmtChunkSize, FmtCode;
        if (mediaFormat.getBitPerSample().equals(MAudioFormat.BitPerSample.PCM_FLOAT)) {
            // The RIFF size excludes its own 8-byte tag and size field, so the header part is 80 -
            // 8 = 72 here and 44 - 8 = 36 below; each capacity check therefore demands the full
            // header size.
            ChunkSize    = 72;
            FmtChunkSize = 40;
            FmtCode      = WavFormatParser.FormatCode.WAVE_FORMAT_IEEE_FLOAT.getFormatCodeValue();
            if (buffer.capacity() < 72 + 8) {
                return false;
            }
        } else {
            ChunkSize    = 36;
            FmtChunkSize = 16;
            FmtCode      = WavFormatParser.FormatCode.WAVE_FORMAT_PCM.getFormatCodeValue();
            if (buffer.capacity() < 36 + 8) {
                return false;
            }
        }
        // 填写Riff Chunk
        buffer.put("RIFF".getBytes(), 0, 4);
        // dataLength counts samples, so it is multiplied by bytes per sample; for example, 1000
        // 16-bit samples give 36 + 2000 = 2036. Very large counts overflow int.
        buffer.putInt(ChunkSize + dataLength * mediaFormat.getBitPerSample().getBytes());
        buffer.put("WAVE".getBytes(), 0, 4);
        // 填写Fmt Chunk
        buffer.put("fmt ".getBytes(), 0, 4);
        // Subchunk1 Size
        buffer.putInt(FmtChunkSize);
        // Audio Format
        buffer.putShort((short) FmtCode);
        // Num Channels
        buffer.putShort((short) mediaFormat.getChannels());
        // Sample Rate
        buffer.putInt(mediaFormat.getSampleRate());
        // ByteRate
        buffer.putInt(mediaFormat.getSampleRate() * mediaFormat.getChannels() * mediaFormat.getBitPerSample().getBytes());
        // BlockAlign
        buffer.putShort((short) (mediaFormat.getChannels() * mediaFormat.getBitPerSample().getBytes()));
        // Bits Per Sample
        buffer.putShort((short) (mediaFormat.getBitPerSample().getBytes() << 3));
        // The fmt extension is 2 + 4 + 16 = 22 bytes, matching the 0x16 length, which brings the
        // fmt size to 16 + 2 + 22 = 40.
        if (mediaFormat.getBitPerSample().equals(MAudioFormat.BitPerSample.PCM_FLOAT)) {
            // Param Length
            buffer.putShort((short) 0x16);
            // Bits Per Sample
            buffer.putShort((short) (mediaFormat.getBitPerSample().getBytes() << 3));
            // Channel Layout
            buffer.putInt(0x00000000);
            // Subfmt GUID
            buffer.put((byte)0x3);
            buffer.put((byte)0x0);
            buffer.put(new byte[]{0x0, 0x0, 0x0, 0x0,
                                  0x10, 0x0, (byte)0x80, 0x0,
                                  0x0, (byte)0xAA, 0x0, 0x38,
                                  (byte)0x9B, 0x71});
            // Fact Chunk
            buffer.put("fact".getBytes(), 0, 4);
            // The fact body is a single 4-byte value, so its size is 4 and the fact chunk takes 12
            // bytes in total.
            buffer.putInt(4);
            buffer.putInt(mediaFormat.getChannels() * mediaFormat.getBitPerSample().getBytes());
        }
        // 填写Data Chunk
        buffer.put("data".getBytes(), 0, 4);
        // Data chunk size is in bytes; sample bytes are expected to follow directly, at offset 44
        // or 80.
        buffer.putInt(dataLength * mediaFormat.getBitPerSample().getBytes());

        return true;
    }
}
