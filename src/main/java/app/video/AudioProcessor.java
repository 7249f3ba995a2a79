/*
 * Audio variant of ProcessManager configured by AudioConfig, adding a decode step for byte
 * buffers.
 */
package app.video;

import zalnerix.live.sdk.errors.MError;

import java.nio.ByteBuffer;

import config.AudioConfig;
import config3.ConfigNodeProvider;

public interface AudioProcessor extends ProcessManager<AudioConfig>, ConfigNodeProvider{
    MError decode(ByteBuffer buffer);
}
