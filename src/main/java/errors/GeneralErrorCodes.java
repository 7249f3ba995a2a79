package errors;

/**
 * Error codes for general pipeline errors
 */
public interface GeneralErrorCodes {
  /**
   * These values repeat -1 and -2 from PipelineErrorCodes, so a code value alone cannot tell the
   * two sets apart.
   */
  ErrorCode2 GENERAL_ERROR = ErrorCode2.of((short) -1);
  ErrorCode2 CANCELLED = ErrorCode2.of((short) -2);

}
