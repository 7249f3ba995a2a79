package pipeline;

import zalnerix.live.core.engine.pipeline.base.MMediaFormat;

/**
 * Base interface for a set of tracks that can be configured with a candidate format.
 */
public interface MediaTrackSet {
  /**
   * Tracks are addressed by int index, both here and in isTrackActive and get.
   */
  boolean hasTrack(int index);
  void start();
  void stop();
  void release();
  boolean isRunning();
  /**
   * Returns whether the candidate format was accepted for this set.
   */
  boolean configure(MMediaFormat candidateFormat);

  MediaSample get(int i);

  boolean isTrackActive(int index);
}
