/*
 * Declares one method that supplies a ReverbController through getConfigNode.
 */
package config3;

import audio.effects.ReverbController;

public interface ConfigNodeProvider {
    ReverbController getConfigNode();
}
