// Stand-in for the Agora RTC 3.x SDK (not served): only the members this project calls.
package io.agora.rtc;

/** Sound effect control obtained from {@link RtcEngine#getAudioEffectManager()}. */
public interface IAudioEffectManager {
    int playEffect(int soundId, String filePath, int loopCount, double pitch, double pan, double gain,
                   boolean publish, int startPos);

    int stopEffect(int soundId);

    int stopAllEffects();
}
