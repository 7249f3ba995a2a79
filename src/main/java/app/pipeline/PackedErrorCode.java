/*
 * Result status that packs a pipeline error code, node id, node error and external error into one
 * long, and reads each field back by shift and mask. Success depends only on the 12-bit pipeline
 * field matching SUCCESS.
 */
package app.pipeline;

import androidx.annotation.NonNull;

import zalnerix.live.core.engine.pipeline.base.errorcode.PipelineErrorCode;
import pipeline.ResultStatus;

public abstract class PackedErrorCode implements ResultStatus {
    public final long codeValue;

    /**
     * Leaves the external error field zero.
     */
    public PackedErrorCode(PipelineErrorCode pipelineErrorCode, short nodeId, short nodeErrorCode) {
        this(pipelineErrorCode, nodeId, nodeErrorCode, (short) 0);
    }

    @Override
    public long getCodeValue() {
        return this.codeValue;
    }

    @Override
    public short getExternalErrorCodeValue() {
        // Each 16-bit getter narrows to short, so stored values from 0x8000 up read back negative:
        // a nodeId of -1 is stored as 0xFFFF and returned as -1.
        return (short) ((int) (this.codeValue & 65535));
    }

    @Override
    public short getNodeErrorCodeValue() {
        return (short) ((int) ((this.codeValue >> 16) & 65535));
    }

    @Override
    public short getNodeID() {
        return (short) ((int) ((this.codeValue >> 32) & 65535));
    }

    @Override
    public short getPipelineErrorCodeValue() {
        // Only 12 bits are kept, so this field ranges from 0 to 4095 and bits 60 to 63 of
        // codeValue are always zero.
        return (short) ((int) ((this.codeValue >> 48) & 4095));
    }

    @Override
    public boolean isSuccess() {
        // Node and external fields are ignored here: a code whose pipeline field equals SUCCESS's
        // counts as success whatever node error it carries.
        return getPipelineErrorCodeValue() == PipelineErrorCode.SUCCESS.getPipelineErrorCodeValue();
    }

    @Override
    @NonNull
    public String toString() {
        // Prints the whole packed value in decimal; for example, the packing of 1, 2, 3, 4 shows
        // as 281483566841860.
        return Long.toString(getCodeValue());
    }

    public PackedErrorCode(PipelineErrorCode pipelineErrorCode, short nodeId, short nodeErrorCode, short externalErrorCode) {
        // Delegates with the enum's numeric value, which the packing constructor then masks to 12
        // bits.
        this(pipelineErrorCode.getPipelineErrorCodeValue(), nodeId, nodeErrorCode, externalErrorCode);
    }

    /**
     * Example: pipelineCode=1, nodeId=2, nodeErrorCode=3, externalErrorCode=4 packs to
     * 0x0001000200030004. Bits of pipelineCode above the low 12 are dropped.
     */
    public PackedErrorCode(long pipelineCode, short nodeId, short nodeErrorCode, short externalErrorCode) {
        // Layout: pipeline code (12 bits) | node id | node error | external error (16 bits each)
        this.codeValue = (((pipelineCode & 4095) << 48) | ((((long) nodeId) & 65535) << 32) | ((((long) nodeErrorCode) & 65535) << 16) | (65535 & ((long) externalErrorCode)));
    }
}
