/*
 * Packs four error parts into one long and unpacks them again: a 12-bit pipeline code in bits
 * 48–59, a 16-bit node ID in bits 32–47, a 16-bit node error in bits 16–31 and a 16-bit external
 * code in bits 0–15. Bits 60–63 stay zero. Success is judged by the pipeline part alone.
 */
package com.evmevik.core.engine.pipeline.base;

import androidx.annotation.NonNull;

import com.evmevik.core.base._Core_;
import com.evmevik.core.engine.pipeline.ErrorCode;
import com.evmevik.core.engine.pipeline.base.errorcode.PipelineErrorCode;

/**
 * 节点错误码值对象
 * 目前是64个bit位存储。
 * 示意图：
 * +--------------+---------------+--------------+---------------+
 * | 12 bits      | 16 bits       | 16 bits      |  16 bits      |
 * +--------------+---------------+--------------+---------------+
 * | 流程错误码     | 节点ID        |  节点错误码    |    外部错误码  |
 * +--------------+---------------+--------------+---------------+
 *
 */
public abstract class AbstractNodeErrorCode implements ErrorCode, _Core_ {

    public final long value;

    public AbstractNodeErrorCode(PipelineErrorCode pipelineErrorCode,
                                 short nodeID,
                                 short nodeErrorCode) {
        this(pipelineErrorCode, nodeID,
                nodeErrorCode, (short) 0);
    }

    public AbstractNodeErrorCode(PipelineErrorCode pipelineErrorCode, short nodeID,
                                 short nodeErrorCode, short externalErrorCode){
        this(pipelineErrorCode.getPipelineErrorCodeValue(), nodeID, nodeErrorCode, externalErrorCode);
    }

    public AbstractNodeErrorCode(long pipelineErrorCode, short nodeID,
                                 short nodeErrorCode, short externalErrorCode){
        // Each part is masked before shifting, so a negative short does not sign-extend over the
        // higher fields. For example, pipeline 3, node 2, node error 5 and external 0 give
        // 0x0003000200050000. A pipeline code above 0xFFF loses its high bits.
        value = ((pipelineErrorCode & 0x0FFFL) << 48)
                | ((nodeID & 0xFFFFL) << 32)
                | (((long)nodeErrorCode & 0xFFFFL) << 16) | externalErrorCode & 0xFFFFL;
    }

    @Override
    public long getCodeValue() {
        return value;
    }

    @Override
    public short getExternalErrorCodeValue() {
        return (short) (value & 0xFFFFL);
    }

    @Override
    public short getNodeErrorCodeValue() {
        return (short) (value >> 16 & 0xFFFFL);
    }

    @Override
    public short getNodeID() {
        // Casting the 16-bit field back to short restores the sign, so a node ID stored as 0xFFFF
        // reads back as -1.
        return (short) (value >> 32 & 0xFFFFL);
    }

    @Override
    public short getPipelineErrorCodeValue() {
        // Masked to 12 bits, so the result always falls in 0..4095 and never comes back negative.
        return (short) (value >> 48 & 0xFFFL);
    }

    @Override
    public boolean isSuccess() {
        // The node, node-error and external parts are ignored, so any code whose pipeline part is
        // SUCCESS counts as success.
        return getPipelineErrorCodeValue() == PipelineErrorCode.SUCCESS.getPipelineErrorCodeValue();
    }

    @NonNull
    @Override
    public String toString() {
        return Long.toString(getCodeValue());
    }

}
