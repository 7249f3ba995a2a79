/*
 * Final class that declares no fields, constructors or methods.
 */
package zalnerix.live.core.engine.media.audio.capture;

public final class AudioEffectPresets {
}
