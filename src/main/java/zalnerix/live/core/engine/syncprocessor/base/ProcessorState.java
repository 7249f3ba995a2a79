/*
 * Packs node id, node error code and external code into one long and unpacks each with a shift and
 * mask.
 */
package zalnerix.live.core.engine.syncprocessor.base;

import pipeline.ResultStatus;

/**
 * One processor status code. Bit 62 is always set; bits 32-47 hold the node id, bits 16-31 the
 * node error code and bits 0-15 the external error code.
 */
public abstract class ProcessorState implements ResultStatus {
    private static final long POSITIVE_CODE = 0x4000000000000000L;

    public long packedCode;

    public ProcessorState(short nodeId, short nodeErrorCode, short externalErrorCode) {
        // The & 0xffff drops sign extension: a node error code of -1 becomes 0xffff in bits 16-31,
        // and getNodeErrorCodeValue casts it back to -1.
        packedCode = POSITIVE_CODE
                | (((long) nodeId & 0xffff) << 32)
                | (((long) nodeErrorCode & 0xffff) << 16)
                | ((long) externalErrorCode & 0xffff);
    }

    @Override
    public boolean isSuccess() {
        // Bit 62 is outside the mask, so a code built from three zeros is a success.
        return (packedCode & 0xfffffffffffffffL) == 0;
    }

    @Override
    public long getCodeValue() {
        return packedCode;
    }

    @Override
    public short getNodeID() {
        return (short) ((packedCode >> 32) & 0xffff);
    }

    @Override
    public short getPipelineErrorCodeValue() {
        // Always 0: the packed code has no field for a pipeline error.
        return 0;
    }

    @Override
    public short getNodeErrorCodeValue() {
        return (short) ((packedCode >> 16) & 0xffff);
    }

    @Override
    public short getExternalErrorCodeValue() {
        return (short) (packedCode & 0xffff);
    }
}
