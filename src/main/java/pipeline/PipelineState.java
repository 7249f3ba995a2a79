package pipeline;

import zalnerix.live.core.engine.pipeline.State;

/**
 * Extends State with a way to report per-sample processing results.
 */
public interface PipelineState extends State {
    interface CompletionListener {
        void onComplete();
    }
  /**
   * Report a processing status
   *
   * @param resultStatus The processing status
   */
  void reportStatus(ResultStatus resultStatus);
}
