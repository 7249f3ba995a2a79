/*
 * Adds audio getters to ProcessConfig's context, so an implementation supplies the context, the
 * data format, a file path, two recording switches and an optional pre-record sink.
 */
package config;

import zalnerix.live.sdk.interfaces.config.MAudioDataFormat;

/**
 * Settings of an audio process manager: the data format it works in, and whether and where the
 * processed audio is recorded.
 */
public interface AudioConfig extends ProcessConfig {
    MAudioDataFormat getAudioDataFormat();

    String getFilePath();

    boolean isRecordEnabled();

    boolean isPreRecordEnabled();

    /**
     * Called before recording starts when pre-recording is enabled; the sink pre-recorded audio
     * goes to, or null.
     */
    AudioSink preRecord();
}
