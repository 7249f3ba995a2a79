/*
 * Wraps a short error code and a flag, with ZERO as the default value. PipelineErrorCodes fixes
 * negative codes in bands: -1 to -7 general, -101 and -102 nodes, -201 and -202 pipeline start-up,
 * -301 to -305 stop through restart, and -401 to -403 engine and model.
 */
package errors;

import androidx.annotation.NonNull;

public class ErrorCode {

    /**
     * Shared value that isDefault compares against; only the code is compared, so a flagged code
     * of zero also counts as default.
     */
    public static final ErrorCode ZERO = new ErrorCode((short) 0);

    public final short code;
    public final boolean flagged;

    /**
     * Always builds a new unflagged instance, so == between two codes of the same value is false;
     * comparisons go through getCode or isDefault.
     */
    public static ErrorCode of(short code) {
        return new ErrorCode(code);
    }

    public short getCode() {
        return this.code;
    }

    public boolean isDefault() {
        // Compares codes only; the flagged bit is ignored, and equality goes by value, not by
        // instance.
        return ZERO.code == this.code;
    }

    public boolean isFlagged() {
        return this.flagged;
    }

    @NonNull
    @Override
    public String toString() {
        // Prints the number only, without the flag, so PIPELINE_RESTART_REQUIRED prints as -305.
        return this.code + "";
    }

    public ErrorCode(short code) {
        this(code, false);
    }

    /**
     * The flagged bit carries no meaning inside this class; callers decide what it signals.
     */
    public ErrorCode(short code, boolean flagged) {
        this.code = code;
        this.flagged = flagged;
    }

    public interface PipelineErrorCodes {
        /**
         * All codes here are negative, so isDefault is false for every one of them.
         */
        ErrorCode UNKNOWN_ERROR = new ErrorCode((short) -1);
        ErrorCode NETWORK_ERROR = new ErrorCode((short) -2);
        ErrorCode TIMEOUT = new ErrorCode((short) -3);
        ErrorCode CANCELLED = new ErrorCode((short) -4);
        ErrorCode INVALID_ARGUMENT = new ErrorCode((short) -5);
        ErrorCode NOT_SUPPORTED = new ErrorCode((short) -6);
        ErrorCode NOT_FOUND = new ErrorCode((short) -7);

        ErrorCode NODE_START_FAILED = new ErrorCode((short) -101);
        ErrorCode NODE_STOP_FAILED = new ErrorCode((short) -102);

        ErrorCode PIPELINE_INIT_FAILED = new ErrorCode((short) -201);
        ErrorCode PIPELINE_START_FAILED = new ErrorCode((short) -202);

        ErrorCode PIPELINE_STOP_FAILED = new ErrorCode((short) -301);
        ErrorCode PIPELINE_PAUSE_FAILED = new ErrorCode((short) -302);
        ErrorCode PIPELINE_RESUME_FAILED = new ErrorCode((short) -303);
        ErrorCode PIPELINE_RESET_FAILED = new ErrorCode((short) -304);
        /**
         * The only code in this set built with the flagged bit set.
         */
        ErrorCode PIPELINE_RESTART_REQUIRED = new ErrorCode((short) -305, true);

        ErrorCode ENGINE_UNAVAILABLE = new ErrorCode((short) -401);
        ErrorCode UNSUPPORTED_MODEL = new ErrorCode((short) -402);
        ErrorCode INVALID_MODEL_COUNT = new ErrorCode((short) -403);
    }
}
