package pipeline;

import zalnerix.live.core.engine.pipeline.Pin;
import zalnerix.live.core.engine.pipeline.State;

/**
 * Interface to handle pins
 */
public interface PinSource extends State {
  /**
   * Get the number of pins
   *
   * @return The number of pins
   */
  int getPinCount();

  /**
   * Get a pin by ID
   *
   * @param id The pin ID
   * @return The pin
   */
  Pin getPin(int id);
}
