package errors;

/**
 * Error codes for node-related events
 */
public interface NodeErrorCodes {
  /**
   * These values start at -501, so they do not clash with pipeline or external codes.
   */
  ErrorCode NODE_UNKNOWN_ERROR = ErrorCode.of((short) -501);
  ErrorCode NODE_TIMEOUT = ErrorCode.of((short) -502);

}
