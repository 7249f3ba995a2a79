/*
 * Streams raw sample bytes from a PCM or float WAV file and tracks playback time. open parses and
 * validates the header, then fills format, dataSize and totalDuration. readSamples and seek rely
 * on that state and on the channel position, which counts from the start of the file and is offset
 * by the header's data position. sliceDuration is scratch space reused by open, readSamples and
 * seek, while position holds the time reached by the reads and seeks so far. close releases the
 * stream and sets it to null.
 */
package com.evmevik.core.engine.media.audio.wav;

import android.annotation.SuppressLint;
import android.media.MediaFormat;

import androidx.annotation.NonNull;

import com.evmevik.core.base._Core_;
import com.evmevik.core.engine.log.MLog;
import com.evmevik.core.engine.media.MediaErrorCode;
import com.evmevik.core.engine.media.audio.MAudioFormat;
import com.evmevik.core.engine.pipeline.util.AudioInfoUnitConvertor;
import com.evmevik.core.engine.pipeline.util.Time;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

public class WavReader implements _Core_ {
    public FileInputStream stream;
    public WavFormatParser.WavHeader header;
    public final MAudioFormat format = new MAudioFormat();
    public final Time position = Time.fromNanos(0);
    public final Time elapsed = Time.fromNanos(0);
    public final Time sliceDuration = Time.fromNanos(0);
    public final Time totalDuration = Time.fromNanos(0);
    /**
     * open assigns the sliceDuration object to this field, so it then shares that object and shows
     * whatever the latest read or seek wrote there.
     */
    public Time chunkDuration = Time.fromNanos(0);
    /**
     * Size of the sample data in bytes, taken from the data chunk header.
     */
    public int dataSize = 0;

    /**
     * A null header maps to 10002, although open already reports a null parse result as 10001
     * before reaching here.
     */
    public final MediaErrorCode checkHeader(WavFormatParser.WavHeader header) {
        if (null == header) {
            return MediaErrorCode.Extractor.WavReader.wavReaderError10002;
        }
        return validateHeader(header);
    }

    public final MAudioFormat.BitPerSample getBitPerSample() {
        // Maps bits per sample to a sample type, using the format code only to split 32 bits: code
        // 3 gives PCM_FLOAT and anything else gives PCM_32_BIT. Any other width returns null.
        return switch (header.getBitsPerSample()) {
            case 8 -> MAudioFormat.BitPerSample.PCM_8_BIT;
            case 16 -> MAudioFormat.BitPerSample.PCM_16_BIT;
            case 24 -> MAudioFormat.BitPerSample.PCM_24_BIT;
            case 32 -> header.getFormatCode() == WavFormatParser.FormatCode.WAVE_FORMAT_IEEE_FLOAT.getFormatCodeValue() ? MAudioFormat.BitPerSample.PCM_FLOAT : MAudioFormat.BitPerSample.PCM_32_BIT;
            default -> null;
        };
    }

    public int getDataSize() {
        return dataSize;
    }

    public MAudioFormat getAudioFormat() {
        return format;
    }

    public Time getElapsedTime() {
        return elapsed;
    }

    public Time getPosition() {
        return position;
    }

    @SuppressLint("InlinedApi")
    public MediaFormat createMediaFormat() {
        // Requires a successful open; sample rate and channels come from the header, and the
        // encoding comes from the sample type resolved in open.
        MediaFormat mediaFormat = MediaFormat.createAudioFormat("audio/raw", header.getSampleRate(), header.getChannelNumber());
        mediaFormat.setInteger(MediaFormat.KEY_PCM_ENCODING, MAudioFormat.getEncoding(format.getBitPerSample()));
        return mediaFormat;
    }

    public Time getChunkDuration() {
        return chunkDuration;
    }

    public MediaErrorCode validateHeader(WavFormatParser.WavHeader header) {
        // The checks run in file order, and the first mismatching tag decides the returned code.
        String strRiffTag = new String ( header.getRiffTagBytes() );
        if (!strRiffTag.equals("RIFF"))
        {
            return MediaErrorCode.Extractor.WavReader.wavReaderError10003;
        }

        String strFormatTag = new String ( header.getFormatWordBytes() );
        if (!strFormatTag.equals("WAVE"))
        {
            return MediaErrorCode.Extractor.WavReader.wavReaderError10004;
        }

        String strFmtTag = new String ( header.getFormatTagBytes() );
        if (!strFmtTag.equals("fmt "))
        {
            return MediaErrorCode.Extractor.WavReader.wavReaderError10005;
        }

        String strDataTag = new String ( header.getDataTagBytes() );
        if (!strDataTag.equals("data"))
        {
            return MediaErrorCode.Extractor.WavReader.wavReaderError10006;
        }

        short FormatCodeValue = WavFormatParser.FormatCode.WAVE_FORMAT_PCM.getFormatCodeValue();
        short FormatFloatCodeValue = WavFormatParser.FormatCode.WAVE_FORMAT_IEEE_FLOAT.getFormatCodeValue();
        // Only PCM (1) and IEEE float (3) pass; the A-law, mu-law and extensible codes all yield
        // 10007.
        if (this.header.getFormatCode() != FormatCodeValue && this.header.getFormatCode() != FormatFloatCodeValue)
        {
            return MediaErrorCode.Extractor.WavReader.wavReaderError10007;
        }

        return MediaErrorCode.NONE;
    }

    public int readSamples(@NonNull ByteBuffer dstBuffer) {
        int bytes = -1;
        try {
            long pos = stream.getChannel().position();
            // File offset just past the sample data; bytes beyond it, such as trailing chunks, are
            // never returned.
            long dataEnd = this.dataSize + header.getDataPosition();

            if (pos >= dataEnd) {
                return -1;
            }

            // The read size is the smaller of the bytes left and the buffer capacity rounded by
            // roundBytesToFrame; for example, with 200 bytes left and a larger buffer, 200 bytes
            // are read.
            int capacityAlignedBytes = (int) Math.min(dataEnd - pos, AudioInfoUnitConvertor.roundBytesToFrame(dstBuffer.capacity(), format));
            // The buffer is refilled from index 0 and capped at the aligned count; after the read
            // its position equals the returned count.
            dstBuffer.rewind();
            dstBuffer.limit(capacityAlignedBytes);

            // FileChannel.read may return fewer bytes than the limit allows, or -1 at end of file.
            bytes = stream.getChannel().read(dstBuffer);

            if (bytes > 0) {
                AudioInfoUnitConvertor.bytesToTime(bytes, format, sliceDuration);
            } else {
                sliceDuration.setZero();
            }
            elapsed.set(sliceDuration);

            // A full read advances position by this slice; any short read is treated as reaching
            // the end, so position jumps to totalDuration.
            if (bytes == capacityAlignedBytes) {
                position.addAssign(elapsed);
            } else {
                position.set(totalDuration);
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
        // Returns -1 at the end of the data, and also when an exception occurs before the read
        // assigns bytes.
        return bytes;
    }

    public void close() {
        try {
            if (stream != null) {
                stream.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            stream = null;
        }
    }

    public boolean seek(Time position) throws IOException {
        // 将目标时间写入sliceDuration，再换算为数据区内的字节位置
        position.subtract(Time.fromNanos(0), sliceDuration);
        // Clamping to dataSize means a target past the end lands at the data end, where the next
        // readSamples returns -1.
        long seekPosBytes = Math.min(AudioInfoUnitConvertor.timeToBytes(sliceDuration, format), dataSize);
        long seekNewPos = seekPosBytes + header.getDataPosition();
        stream.getChannel().position(seekNewPos);
        this.position.setZero();
        // Position is recomputed from the byte offset actually used, so it reflects the clamp and
        // any rounding inside timeToBytes.
        AudioInfoUnitConvertor.bytesToTime((int) (seekNewPos - header.getDataPosition()), format, sliceDuration);
        this.position.addAssign(sliceDuration);
        return true;
    }

    public MediaErrorCode open(String path) throws IOException {
        stream = new FileInputStream(path);
        // parseHeader leaves the channel at the first sample byte, so readSamples can start
        // without a seek.
        header = WavFormatParser.parseHeader(stream);
        if (header == null)
        {
            // A null header also covers a bad chunk size or a missing sample payload, not only a
            // short file.
            MLog.info("WavReader", "FILE_LENGTH_TOO_SHORT file size = " + stream.available());
            return MediaErrorCode.Extractor.WavReader.wavReaderError10001;
        }

        MediaErrorCode mediaErrorCode = checkHeader(header);
        if (!mediaErrorCode.isNone())
        {
            return mediaErrorCode;
        }

        MLog.info("WavReader", header.toString());

        // dataSize is used as stored; readSamples never reads past the data position plus this
        // size.
        dataSize = header.getDataLength();
        format.setSampleRate(header.getSampleRate());
        format.setChannels(header.getChannelNumber());
        format.setBitPerSample(getBitPerSample());

        // Total duration comes from the full data size through the same conversion readSamples
        // applies to each slice.
        AudioInfoUnitConvertor.bytesToTime(dataSize, format, sliceDuration);
        totalDuration.set(sliceDuration);
        chunkDuration = sliceDuration;
        position.set(Time.fromNanos(0));
        elapsed.set(Time.fromNanos(0));

        return MediaErrorCode.NONE;
    }
}
