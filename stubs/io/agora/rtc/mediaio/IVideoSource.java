// Stand-in for the Agora RTC 3.x SDK (not served): only the members this project calls.
package io.agora.rtc.mediaio;

/**
 * A custom video source given to {@code RtcEngine.setVideoSource}. The project calls no member of
 * it; the stand-in engine only holds on to it.
 */
public interface IVideoSource {
}
