package errors;

/**
 * Error codes for external service/system related errors
 */
public interface ExternalErrorCodes {
  /**
   * These values start at -1001, so they do not clash with the pipeline and node codes.
   */
  ErrorCode2 EXTERNAL_UNKNOWN_ERROR = ErrorCode2.of((short) -1001);
  ErrorCode2 EXTERNAL_TIMEOUT = ErrorCode2.of((short) -1002);

  ErrorCode2 EXTERNAL_UNAVAILABLE = ErrorCode2.of((short) -1003);
}
