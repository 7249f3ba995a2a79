/*
 * Result of a drain step, where isSuccess also counts end of stream as success.
 */
package zalnerix.live.core.engine.media.audio.decoder;

public enum MediaCodecAsyncAudioDecoder$DrainResult {
    END_OF_STREAM,
    FAILURE,
    SUCCESS;

    /**
     * Only FAILURE gives false.
     */
    public boolean isSuccess() {
        return (this == SUCCESS) || (this == END_OF_STREAM);
    }
}
