package errors;

/**
 * Error codes for external service/system related errors
 */
public interface ExternalErrorCodes {
  /**
   * These values start at -1001, so they do not clash with the pipeline and node codes.
   */
  ErrorCode EXTERNAL_UNKNOWN_ERROR = ErrorCode.of((short) -1001);
  ErrorCode EXTERNAL_TIMEOUT = ErrorCode.of((short) -1002);

  ErrorCode EXTERNAL_UNAVAILABLE = ErrorCode.of((short) -1003);
}
