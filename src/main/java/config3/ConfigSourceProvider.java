/*
 * Declares one method that supplies a BlurController through getConfigSource.
 */
package config3;

import audio.effects.BlurController;

public interface ConfigSourceProvider {
    BlurController getConfigSource();
}
