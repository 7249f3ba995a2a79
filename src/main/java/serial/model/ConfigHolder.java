/*
 * A config source that can both write and decode and that exposes its ConfigData.
 */
package serial.model;

import encoding.Decoder;
import encoding.Writer;

public interface ConfigHolder
    extends Writer, Decoder
{
    public ConfigData getConfig();
}
