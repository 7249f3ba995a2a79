// Stand-in for the Agora RTC 3.x SDK (not served): only the members this project calls.
package io.agora.rtc;

import io.agora.rtc.audio.AudioParams;

/** Raw audio observer registered with {@link RtcEngine#registerAudioFrameObserver}. */
public interface IAudioFrameObserver {
    boolean onRecordFrame(AudioFrame audioFrame);

    boolean onPlaybackFrame(AudioFrame audioFrame);

    boolean onMixedFrame(AudioFrame audioFrame);

    boolean onPlaybackFrameBeforeMixing(AudioFrame audioFrame, int uid);

    boolean onPlaybackFrameBeforeMixingEx(AudioFrame audioFrame, int uid, String channelId);

    int getObservedAudioFramePosition();

    AudioParams getRecordAudioParams();

    AudioParams getPlaybackAudioParams();

    AudioParams getMixedAudioParams();

    boolean isMultipleChannelFrameWanted();
}
