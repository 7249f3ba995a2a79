package pipeline;

import timing.Timestamp;

/**
 * SampleProcessor processes media samples and returns a status for each.
 */
public interface SampleProcessor {

  /**
   * Returns one status per sample, to be passed on through PipelineState.reportStatus.
   */
  ResultStatus process(MediaSample sample);

  boolean isReady();

  boolean isFinished();

  boolean isWithinDuration(Timestamp timestamp);

}
