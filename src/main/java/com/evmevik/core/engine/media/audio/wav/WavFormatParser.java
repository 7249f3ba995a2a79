/*
 * Reads between 44 and 80 bytes from the start of a WAV file into a WavHeader, walking in order
 * through the RIFF header, the fmt chunk, an optional fmt extension, an optional fact chunk and
 * the data chunk header. On success the file channel is left positioned at the first sample byte.
 * WavHeader is a plain field holder that parseHeader fills through its static accessors.
 * FormatCode gives the numeric fmt format tags, which the header generator writes and WavReader
 * checks. parseHeader returns null when the file is too short, a chunk size points past the bytes
 * read, or no sample bytes follow the data header.
 */
package com.evmevik.core.engine.media.audio.wav;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evmevik.core.base._Core_;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

public class WavFormatParser implements _Core_ {
    /**
     * Values are the 16-bit format field of the fmt chunk; the cast turns 0xFFFE into -2, which
     * still equals the signed short read from a file carrying that tag.
     */
    public enum FormatCode {
        WAVE_FORMAT_PCM((short) 1),
        WAVE_FORMAT_IEEE_FLOAT((short) 3),
        WAVE_FORMAT_ALAW((short) 6),
        WAVE_FORMAT_MULAW((short) 7),
        WAVE_FORMAT_EXTENSIBLE((short) 0xFFFE);

        FormatCode(short formatCodeValue) {
            mFormatCodeValue = formatCodeValue;
        }

        public short getFormatCodeValue() {
            return mFormatCodeValue;
        }

        private final short mFormatCodeValue;
    }

    /**
     * Holds raw field values as read from the file, with tags kept as undecoded bytes;
     * WavReader.validateHeader checks them afterwards.
     */
    public static class WavHeader implements _Core_ {
        @NonNull
        @Override
        public String toString() {
            // Tags are decoded as UTF-8 only for logging; WavReader.open logs this text after
            // validation.
            return "WavHeader{" +
                    "mRIFFTag=" + new String(mRIFFTag, StandardCharsets.UTF_8) +
                    ", mRIFFLength=" + mRIFFLength +
                    ", mFormat=" + new String(mFormat, StandardCharsets.UTF_8) +
                    ", mFormatTag=" + new String(mFormatTag, StandardCharsets.UTF_8) +
                    ", mFormatLength=" + mFormatLength +
                    ", mFormatCode=" + mFormatCode +
                    ", mChannelNumber=" + mChannelNumber +
                    ", mSampleRate=" + mSampleRate +
                    ", mBytePerSecond=" + mBytePerSecond +
                    ", mBlockAlign=" + mBlockAlign +
                    ", mBitsPerSample=" + mBitsPerSample +
                    ", mDataTag=" + new String(mDataTag, StandardCharsets.UTF_8) +
                    ", mDataPosition=" + mDataPosition +
                    ", mDataLength=" + mDataLength +
                    '}';
        }

        /**
         * The tag arrays are final and filled in place by ByteBuffer.get, and every getter hands
         * out the live array rather than a copy.
         */
        public final byte[] mRIFFTag = new byte[4];
        public int mRIFFLength;
        public final byte[] mFormat = new byte[4];

        public final byte[] mFormatTag = new byte[4];
        public int mFormatLength;
        public short mFormatCode;
        public short mChannelNumber;
        public int mSampleRate;
        public int mBytePerSecond;
        public short mBlockAlign;
        public short mBitsPerSample;

        public final byte[] mDataTag = new byte[4];
        /**
         * Byte offset of the first sample from the start of the file, for example 44 for a plain
         * PCM header or 80 for the float layout the generator writes.
         */
        public long mDataPosition;
        /**
         * Size of the data chunk in bytes as stored in the file, not a sample count.
         */
        public int mDataLength;

        public int getSampleRate() {
            return mSampleRate;
        }

        public short getChannelNumber() {
            return mChannelNumber;
        }

        public short getBitsPerSample() {
            return mBitsPerSample;
        }

        public short getFormatCode() {
            return mFormatCode;
        }

        public long getDataPosition() {
            return mDataPosition;
        }

        public int getDataLength() {
            return mDataLength;
        }

        public byte[] getRiffTagBytes() {
            return mRIFFTag;
        }

        public byte[] getFormatWordBytes() {
            return mFormat;
        }

        public byte[] getFormatTagBytes() {
            return mFormatTag;
        }

        public byte[] getDataTagBytes() {
            return mDataTag;
        }

        /**
         * The static setters return the value they store; parseHeader uses only these static forms
         * while reading.
         */
        public static byte[] getRiffTag(WavHeader header) {
            return header.mRIFFTag;
        }

        public static short setBitsPerSample(WavHeader header, short bitsPerSample) {
            header.mBitsPerSample = bitsPerSample;
            return bitsPerSample;
        }

        public static int setRiffLength(WavHeader header, int riffLength) {
            header.mRIFFLength = riffLength;
            return riffLength;
        }

        public static byte[] getDataTag(WavHeader header) {
            return header.mDataTag;
        }

        public static int setDataLength(WavHeader header, int dataLength) {
            header.mDataLength = dataLength;
            return dataLength;
        }

        public static long getDataPositionOf(WavHeader header) {
            return header.mDataPosition;
        }

        public static long setDataPosition(WavHeader header, long dataPosition) {
            header.mDataPosition = dataPosition;
            return dataPosition;
        }

        public static byte[] getFormatWord(WavHeader header) {
            return header.mFormat;
        }

        public static byte[] getFormatTag(WavHeader header) {
            return header.mFormatTag;
        }

        public static int getFormatLength(WavHeader header) {
            return header.mFormatLength;
        }

        public static int setFormatLength(WavHeader header, int formatLength) {
            header.mFormatLength = formatLength;
            return formatLength;
        }

        public static short setFormatCode(WavHeader header, short formatCode) {
            header.mFormatCode = formatCode;
            return formatCode;
        }

        public static short setChannelNumber(WavHeader header, short channelNumber) {
            header.mChannelNumber = channelNumber;
            return channelNumber;
        }

        public static int setSampleRate(WavHeader header, int sampleRate) {
            header.mSampleRate = sampleRate;
            return sampleRate;
        }

        public static int setBytePerSecond(WavHeader header, int bytePerSecond) {
            header.mBytePerSecond = bytePerSecond;
            return bytePerSecond;
        }

        public static short setBlockAlign(WavHeader header, short blockAlign) {
            header.mBlockAlign = blockAlign;
            return blockAlign;
        }
    }

    /**
     * 解析Wav音频文件的头部结构，获取相关媒体格式信息
     * @param stream 输入文件
     * @return 解析得到的Wav头部信息，文件过短或没有数据时返回null
     * @throws IOException 文件读取异常
     */
    @Nullable
    public static WavHeader parseHeader(FileInputStream stream) throws IOException {
        WavHeader header = new WavHeader();
        // The stream and its channel share one position, so after this available() counts bytes
        // from the start of the file.
        stream.getChannel().position(0);

        // 44 bytes is the smallest header holding RIFF, fmt and data chunk headers, so anything
        // shorter is rejected at once.
        if (stream.available()< 44) {
            return null;
        }

        // At most 80 bytes are read, which is enough for the float layout with its fact chunk;
        // multi-byte fields are decoded in the platform's native byte order.
        ByteBuffer buffer = ByteBuffer.allocateDirect(Math.min(80, stream.available())).order(ByteOrder.nativeOrder());

        stream.getChannel().read(buffer);
        // The read advanced the buffer position, so rewinding makes buffer offsets equal to file
        // offsets again.
        buffer.rewind();

        // riff tag
        buffer.get(WavHeader.getRiffTag(header));
        // riff length
        WavHeader.setRiffLength(header, buffer.getInt());
        // format
        buffer.get(WavHeader.getFormatWord(header));
        //format tag
        buffer.get(WavHeader.getFormatTag(header));
        // format length
        WavHeader.setFormatLength(header, buffer.getInt());
        // format code
        WavHeader.setFormatCode(header, buffer.getShort());
        // channel number
        WavHeader.setChannelNumber(header, buffer.getShort());
        // sample rate
        WavHeader.setSampleRate(header, buffer.getInt());
        // byte per second
        WavHeader.setBytePerSecond(header, buffer.getInt());
        // block align
        WavHeader.setBlockAlign(header, buffer.getShort());
        // bits per sample
        WavHeader.setBitsPerSample(header, buffer.getShort());

        // A fmt chunk longer than 16 bytes carries a 2-byte cbSize and that many extension bytes;
        // for example, a fmt length of 40 with cbSize 22 moves the position from offset 38 to
        // offset 60.
        if (WavHeader.getFormatLength(header) > 16) {
            short cbSize = buffer.getShort();
            if (!skipBytes(buffer, cbSize)) {
                return null;
            }
        }

        // The next chunk needs at least a 4-byte tag plus a 4-byte size.
        if (buffer.remaining() < 8) {
            return null;
        }

        byte[] dataTagMaybe = new byte[4];
        buffer.get(dataTagMaybe);
        // 存在fact块时跳过，再读取data标签
        if (new String (dataTagMaybe, StandardCharsets.UTF_8).equals("fact")) {
            // In the 80-byte float layout the fact size 4 sits at offset 64, the skip reaches 72,
            // the data tag is at 72 and the data length at 76, so the data position becomes 80.
            int factChunkSize = buffer.getInt();
            if (!skipBytes(buffer, factChunkSize) || buffer.remaining() < 8) {
                return null;
            }
            buffer.get(WavHeader.getDataTag(header));
        } else {
            // Without a fact chunk these four bytes already were the data tag, at offset 36 for a
            // 44-byte header.
            System.arraycopy(dataTagMaybe, 0, WavHeader.getDataTag(header), 0, 4);
        }

        // data length
        WavHeader.setDataLength(header, buffer.getInt());
        // data position
        WavHeader.setDataPosition(header, buffer.position());

        // Because the buffer began at file offset 0, the position after the data size is the file
        // offset of the first sample; moving the channel there lets reading continue straight into
        // samples.
        stream.getChannel().position(WavHeader.getDataPositionOf(header));

        // A header with no sample bytes after it gives null, the same result as a file that is too
        // short.
        if (stream.available() <= 0) {
            return null;
        }

        return header;
    }

    /**
     * Moves the position forward without reading. A negative length, which a size field with its
     * high bit set produces, or a length past the bytes read returns false, so callers return null
     * instead of hitting BufferUnderflowException.
     */
    private static boolean skipBytes(ByteBuffer buffer, int length) {
        if (length < 0 || length > buffer.remaining()) {
            return false;
        }
        buffer.position(buffer.position() + length);
        return true;
    }
}
