/*
 * Packs a node id, a node error code and an external error code into one long with bit 62 set, and
 * the getters read each field back by shifting, masking and casting to short, so 0xffff reads back
 * as -1.
 */
package com.evmevik.core.engine.syncprocessor.base;

import com.evmevik.core.base._Core_;
import com.evmevik.core.engine.pipeline.ErrorCode;

/**
 * Represent one error code;
 */
public abstract class AbstractProcessErrorCode implements ErrorCode,_Core_ {
    public long packedCode;

    /**
     * Bit 62 is always set; bits 32-47 hold the node id,
     * bits 16-31 the node error code and bits 0-15 the external error code.
     */
    private static final long POSITIVE_CODE = 0x4000000000000000L;

    public AbstractProcessErrorCode(short nodeId, short nodeErrorCode, short externalErrorCode) {
        packedCode = (packedCode | POSITIVE_CODE);
        // The 0xffff mask after the widening cast keeps a negative short from sign-extending into
        // higher fields; node 3, node error 5, external 7 pack to 0x4000000300050007.
        packedCode = (packedCode | (((long) nodeId & 0xffff) << 32));
        packedCode = (packedCode | (((long) nodeErrorCode & 0xffff) << 16));
        packedCode = (packedCode | ((long) externalErrorCode & 0xffff));
    }

    @Override
    public long getCodeValue() {
        return packedCode;
    }

    @Override
    public short getExternalErrorCodeValue() {
        return (short) (packedCode & 0xffff);
    }

    @Override
    public short getNodeErrorCodeValue() {
        return (short) ((packedCode >> 16) & 0xffff);
    }

    @Override
    public short getPipelineErrorCodeValue() {
        return 0;
    }

    @Override
    public short getNodeID() {
        return (short) ((packedCode >> 32) & 0xffff);
    }

    @Override
    public boolean isSuccess() {
        // The mask leaves out bit 62, so success means all three packed fields are zero.
        return (packedCode & 0xfffffffffffffffL) == 0;
    }

}
