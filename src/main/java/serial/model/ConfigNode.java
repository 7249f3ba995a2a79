/*
 * Reads and encodes while exposing both its ConfigData and a current ConfigValue node.
 */
package serial.model;

import encoding.Encoder;
import encoding.Reader2;

public interface ConfigNode extends Reader2, Encoder {

    public ConfigData getConfig();
    public ConfigValue getNode();
}
