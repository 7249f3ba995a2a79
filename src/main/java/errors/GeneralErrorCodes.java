package errors;

/**
 * Error codes for general pipeline errors
 */
public interface GeneralErrorCodes {
  /**
   * These values repeat -1 and -2 from PipelineErrorCodes, so a code value alone cannot tell the
   * two sets apart.
   */
  ErrorCode GENERAL_ERROR = ErrorCode.of((short) -1);
  ErrorCode CANCELLED = ErrorCode.of((short) -2);

}
