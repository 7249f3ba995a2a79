/*
 * Defines the top-level pipeline status codes as ResultStatus values whose 64-bit code keeps the
 * 16-bit pipeline code in the highest bits and leaves the lower 48 bits zero. Comparison and
 * success checks read only that top field. The node, node-error and external fields always read as
 * zero for these constants.
 */
package zalnerix.live.core.engine.pipeline.base.errorcode;

import androidx.annotation.NonNull;

import pipeline.ResultStatus;

// 16 bit
public enum PipelineErrorCode implements ResultStatus {
    SUCCESS((short) 0),
    ALLOCATOR_ERROR((short) 1),
    CODEC_ERROR((short) 2),
    INPUT_DATA_ERROR((short) 3),
    PARAMETER_ERROR((short) 4),
    STATE_ERROR((short) 5),
    DEVICE_ERROR((short) 6),
    ENGINE_ERROR((short) 7),
    PROCESSOR_ERROR((short) 8);

    private final long mValue;

    PipelineErrorCode(short value) {
        // Shifting by 48 places the code in bits 48 to 63, so CODEC_ERROR (2) becomes
        // 0x0002000000000000 and SUCCESS stays 0.
        mValue = (long) value << 48;
    }

    @Override
    public long getCodeValue() {
        return mValue;
    }

    @Override
    public short getPipelineErrorCodeValue() {
        // The shift brings bits 48 to 63 back down and the cast keeps the low 16 bits, so
        // 0x0002000000000000 gives 2.
        long ret = mValue >> 48;
        return (short) ret;
    }

    public boolean isSamePipelineErrorCode(@NonNull ResultStatus resultStatus) {
        // Only the pipeline code is compared, so any ResultStatus reporting the same code matches
        // whatever its other fields hold.
        if (resultStatus.getPipelineErrorCodeValue() == getPipelineErrorCodeValue()) {
            return true;
        }

        return false;
    }

    @Override
    public boolean isSuccess() {

        // Any bit above the low 48 means an error code, so every constant other than SUCCESS
        // returns false here.
        if ((mValue & ~0xffffffffffffL) != 0L) {
            return false;
        }

        return (mValue & ~0xffffffffffffL) == 0L;
    }

    @Override
    public String toString() {
        // Prints the raw 64-bit value rather than the short code, so CODEC_ERROR shows as
        // 562949953421312, not 2.
        return Long.toString(getCodeValue());
    }

    @Override
    public short getNodeID() {
        return 0;
    }

    @Override
    public short getNodeErrorCodeValue() {
        return 0;
    }

    @Override
    public short getExternalErrorCodeValue() {
        return 0;
    }
}
