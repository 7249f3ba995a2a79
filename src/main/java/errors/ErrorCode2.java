package errors;

import androidx.annotation.NonNull;

public class ErrorCode2 {

    /**
     * Shared value that isDefault compares against; only the code is compared, so a flagged code
     * of zero also counts as default.
     */
    public static final ErrorCode2 ZERO = new ErrorCode2((short) 0);

    public final short code;
    public final boolean flagged;

    public static ErrorCode2 of(short code) {
        return new ErrorCode2(code);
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
        return this.code + "";
    }

    public ErrorCode2(short code) {
        this(code, false);
    }

    /**
     * The flagged bit carries no meaning inside this class; callers decide what it signals.
     */
    public ErrorCode2(short code, boolean flagged) {
        this.code = code;
        this.flagged = flagged;
    }

    public interface PipelineErrorCodes {
        ErrorCode2 UNKNOWN_ERROR = new ErrorCode2((short) -1);
        ErrorCode2 NETWORK_ERROR = new ErrorCode2((short) -2);
        ErrorCode2 TIMEOUT = new ErrorCode2((short) -3);
        ErrorCode2 CANCELLED = new ErrorCode2((short) -4);
        ErrorCode2 INVALID_ARGUMENT = new ErrorCode2((short) -5);
        ErrorCode2 NOT_SUPPORTED = new ErrorCode2((short) -6);
        ErrorCode2 NOT_FOUND = new ErrorCode2((short) -7);

        ErrorCode2 NODE_START_FAILED = new ErrorCode2((short) -101);
        ErrorCode2 NODE_STOP_FAILED = new ErrorCode2((short) -102);

        ErrorCode2 PIPELINE_INIT_FAILED = new ErrorCode2((short) -201);
        ErrorCode2 PIPELINE_START_FAILED = new ErrorCode2((short) -202);

        ErrorCode2 PIPELINE_STOP_FAILED = new ErrorCode2((short) -301);
        ErrorCode2 PIPELINE_PAUSE_FAILED = new ErrorCode2((short) -302);
        ErrorCode2 PIPELINE_RESUME_FAILED = new ErrorCode2((short) -303);
        ErrorCode2 PIPELINE_RESET_FAILED = new ErrorCode2((short) -304);
        /**
         * The only code in this set built with the flagged bit set.
         */
        ErrorCode2 PIPELINE_RESTART_REQUIRED = new ErrorCode2((short) -305, true);

        ErrorCode2 ENGINE_UNAVAILABLE = new ErrorCode2((short) -401);
        ErrorCode2 UNSUPPORTED_MODEL = new ErrorCode2((short) -402);
        ErrorCode2 INVALID_MODEL_COUNT = new ErrorCode2((short) -403);
    }
}
