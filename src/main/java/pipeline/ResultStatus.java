package pipeline;

/**
 * Interface for reporting processing status
 */
public interface ResultStatus {

  /**
   * Check if processing was successful
   *
   * @return true if successful, false otherwise
   */
  boolean isSuccess();

  /**
   * Get the status code
   *
   * @return The status code
   */
  long getCodeValue();

  /**
   * Get the ID of the node that reported this error
   *
   * @return The node ID
   */
  short getNodeID();

  /**
   * Pipeline, node and external codes are separate values, each matching one of the error code
   * sets.
   */
  short getPipelineErrorCodeValue();

  /**
   * @return The node error code
   */
  short getNodeErrorCodeValue();

  /**
   * Value from the external error code set, which runs from -1001 downward.
   */
  short getExternalErrorCodeValue();
}
