/*
 * Serves a single WAV track as PCM, padding with silence so playback can start before the file's
 * data or run on to the stored duration. The offset from updateSeekOffset shifts the file against
 * a position kept relative to that offset. readSampleData emits zero-filled frames while the
 * shifted position lies before the file start and reads real samples otherwise. After the data
 * runs out it pads with silence up to the duration, then returns -1. open must succeed first,
 * because it sets the format, duration and per-frame time that every read uses.
 */
package com.evmevik.core.engine.media.extractor;

import android.media.MediaFormat;

import androidx.annotation.NonNull;

import com.evmevik.core.base._Core_;
import com.evmevik.core.engine.media.MediaErrorCode;
import com.evmevik.core.engine.media.audio.MAudioFormat;
import com.evmevik.core.engine.media.audio.utils.ByteBufferHelper;
import com.evmevik.core.engine.media.audio.wav.WavReader;
import com.evmevik.core.engine.pipeline.util.AudioInfoUnitConvertor;
import com.evmevik.core.engine.pipeline.util.Time;

import java.io.IOException;
import java.nio.ByteBuffer;

public class WavMediaExtractor implements Extractor, _Core_ {

    public final MAudioFormat audioFormat;
    public final WavReader wavReader;
    public final Time startTime;
    public final Time readTime;
    public final Time seekTime;
    public final Time sampleTime;
    public final Time headerTime;
    public final Time durationTime;
    public final Time chunkTime;
    public final Time pendingTime;
    /**
     * Length of one frame, set in open as 1e9 divided by the sample rate; 48000 Hz gives 20833.
     */
    public final Time frameTime;
    public final Time outputTime;
    /**
     * Playback position relative to startTime; seekTo sets it directly and each read advances it.
     */
    public final Time positionTime;
    public WavMediaExtractor() {
        audioFormat = new MAudioFormat();
        wavReader = new WavReader();
        startTime = Time.fromNanos(0);
        readTime = Time.fromNanos(0);
        seekTime = Time.fromNanos(0);
        sampleTime = Time.fromNanos(0);
        headerTime = Time.fromNanos(0);
        durationTime = Time.fromNanos(0);
        chunkTime = Time.fromNanos(0);
        pendingTime = Time.fromNanos(0);
        frameTime = Time.fromNanos(0);
        outputTime = Time.fromNanos(0);
        positionTime = Time.fromNanos(0);
    }

    /**
     * Zero-fills the bytes that match time, capped by the space between offset and the buffer
     * limit and rounded down to whole frames. It returns that byte count, which may be 0.
     */
    public final int fillBuffer(Time time, ByteBuffer byteBuffer, int offset) {
        int fillSize = (int) AudioInfoUnitConvertor.timeToBytes(time, audioFormat);

        // Aligned by frame
        fillSize = AudioInfoUnitConvertor.floorToFrame(
                Math.min(fillSize, byteBuffer.limit() - offset), audioFormat);
        ByteBufferHelper.zeroFill(byteBuffer, offset, fillSize);
        return fillSize;
    }

    @Override
    public boolean updateSeekOffset(Time offset) {
        startTime.set(offset);
        return true;
    }

    @Override
    public int getTrackCount() {
        return 1;
    }

    @Override
    public int getTrackFlags(int trackIndex) {
        return 0;
    }

    @Override
    public MediaFormat getTrackFormat(int index) {
        if (index != 0) {
            throw new IllegalArgumentException("wav only one track");
        }

        return wavReader.createMediaFormat();
    }

    @Override
    public Time getSampleTime(int trackIndex) {
        // The result is derived from the position after the last read and that read's length,
        // which sampleTime holds. It is a shared field that the next call overwrites.
        positionTime.subtract(sampleTime, outputTime);
        return outputTime;
    }

    @Override
    public boolean seekTo(int trackIndex, Time position, int flags) {
        if (trackIndex != 0) {
            throw new IllegalArgumentException("wav only one track");
        }

        // The reader gets the offset-shifted, zero-clamped position, while positionTime keeps the
        // caller's unshifted one. Example: position 1 s with startTime -3 s seeks the file to 0
        // and keeps the position at 1 s.
        seekTime.set(position);
        seekTime.addAssign(startTime);
        if (seekTime.isNegative()) {
            seekTime.setZero();
        }

        positionTime.set(position);
        try {
            return wavReader.seek(seekTime);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public Time getSampleDuration(int trackIndex) {
        return sampleTime;
    }

    @Override
    public int readSampleData(int trackIndex, ByteBuffer byteBuffer, int offset) {

        readTime.set(positionTime);
        readTime.addAssign(startTime);
        // update chunk time
        chunkTime.set(readTime);
        // Adding one frame means silence is produced only while more than a frame remains before
        // the file start. Example: startTime -2 s at position 0 leaves a 2 s gap to fill.
        readTime.addAssign(frameTime);
        if (readTime.isNegative()) {
            // chunkTime holds the negative distance to the file start, so abs gives the silence
            // still needed. The position then advances only by the time the filled bytes cover,
            // which may be less when the buffer is small.
            chunkTime.abs();
            int fillSize = fillBuffer(chunkTime, byteBuffer, offset);
            AudioInfoUnitConvertor.bytesToTime(fillSize, audioFormat, chunkTime);
            positionTime.addAssign(chunkTime);
            sampleTime.set(chunkTime);
            return fillSize;
        } else {
            int readSize = wavReader.readSamples(byteBuffer);
            if (readSize > 0) {
                sampleTime.set(wavReader.getElapsedTime());
                // position = current position - start
                pendingTime.set(wavReader.getPosition());
                // After real samples the position comes from the reader, shifted back by
                // startTime, so it stays relative to the offset.
                positionTime.set(pendingTime);
                positionTime.subtractAssign(startTime);
                return readSize;
            }
        }

        // Reached when the reader returns no data. The position moves one frame, and if it is
        // still below the duration the remainder is padded with silence. At or past the duration,
        // or when no whole frame fits, -1 ends the stream.
        positionTime.addAssign(frameTime);
        if (positionTime.isGreaterOrEqual(durationTime)) {
            return -1;
        }

        chunkTime.setValue(durationTime.getValue() - positionTime.getValue());
        int fillSize = fillBuffer(chunkTime, byteBuffer, offset);
        if (fillSize == 0) {
            return -1;
        }

        AudioInfoUnitConvertor.bytesToTime(fillSize, audioFormat, chunkTime);
        positionTime.addAssign(chunkTime);
        sampleTime.set(chunkTime);
        return fillSize;
    }

    @NonNull
    @Override
    public MediaErrorCode open(String media) {
        // Open wav reader
        try {
            MediaErrorCode opened = wavReader.open(media);
            if (!opened.isNone()) {
                return opened;
            }

            final MAudioFormat audioFormat = wavReader.getAudioFormat();
            MAudioFormat.copyFrom(this.audioFormat, audioFormat);

            // Set duration
            AudioInfoUnitConvertor.bytesToTime(wavReader.getDataSize(),
                    this.audioFormat, headerTime);

            // The duration comes from the data size converted through the copied format, so it
            // covers only the PCM data.
            durationTime.set(headerTime);
            // A zero sample rate throws ArithmeticException here, which the catch turns into error
            // 2001.
            frameTime.setValue(1000 * 1000 * 1000 / this.audioFormat.getSampleRate());
        } catch (Exception e) {
            e.printStackTrace();
            return MediaErrorCode.Extractor.WavMedia.wavMediaError2001;
        }
        return MediaErrorCode.NONE;
    }

    @Override
    public void release() {
        wavReader.close();
    }
}
