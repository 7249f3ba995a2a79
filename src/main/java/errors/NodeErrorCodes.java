package errors;

/**
 * Error codes for node-related events
 */
public interface NodeErrorCodes {
  /**
   * These values start at -501, so they do not clash with pipeline or external codes.
   */
  ErrorCode2 NODE_UNKNOWN_ERROR = ErrorCode2.of((short) -501);
  ErrorCode2 NODE_TIMEOUT = ErrorCode2.of((short) -502);

}
