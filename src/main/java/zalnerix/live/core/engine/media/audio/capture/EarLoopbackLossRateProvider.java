/*
 * Exposes an ear loopback loss rate as a double.
 */
package zalnerix.live.core.engine.media.audio.capture;

public interface EarLoopbackLossRateProvider {

    double getEarLoopbackLossRate();
}
