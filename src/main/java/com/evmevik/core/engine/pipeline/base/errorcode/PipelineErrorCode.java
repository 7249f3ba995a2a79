/*
 * Defines the pipeline-level error codes. Each one is stored as a 64-bit value with its 16-bit
 * code in the top bits and every lower bit zero, so SUCCESS is exactly 0. The external, node and
 * node-id parts always read as 0.
 */
package com.evmevik.core.engine.pipeline.base.errorcode;

import androidx.annotation.NonNull;

import com.evmevik.core.engine.pipeline.ErrorCode;

/**
 * -------------------------------------------------------------------------------------------------
 *     返回值定义
 *     long 类型 64位, pipeline 错误码 (short, 2B) 位于最高的 16 位
 *
 *     SUCCESS   全位等于0
 */
public enum PipelineErrorCode implements ErrorCode {
    //基本错误
    SUCCESS((short) 0x00),
    ALLOCATOR_ERROR((short) 0x01),            // Allocator 错误
    CODEC_ERROR((short) 0x02),                // 编码器或者编码错误
    INPUT_DATA_ERROR((short) 0x03),           // 输入数据错误
    PARAMETER_ERROR((short) 0x04),            // 参数错误
    STATE_ERROR((short) 0x05),                // 状态不对
    DEVICE_ERROR((short) 0x06),               // 设备错误
    ENGINE_ERROR((short) 0x07),               // 引擎错误
    PROCESSOR_ERROR((short) 0x08);                // 前后处理错误


    /**
     * This is the packed code, with the short shifted into bits 48 to 63. For example,
     * PARAMETER_ERROR 0x04 becomes 0x0004_0000_0000_0000.
     */
    private final long mValue;
    PipelineErrorCode(short errorCodeValue) {
        mValue = ((long)errorCodeValue)<<48;
    }

    /**
     * The mask keeps only the top 16 bits. For PARAMETER_ERROR it leaves 0x0004_0000_0000_0000,
     * which is non-zero, so the result is false; only SUCCESS yields true.
     */
    @Override
    public boolean isSuccess() {
        // 最高 16 位非 0 时为错误码, 返回 false
        if ((mValue & ~0xFFFF_FFFF_FFFFL) != 0) {
            return false;
        }
        return true;
    }

    @Override
    public short getPipelineErrorCodeValue() {
        // The shift brings the top 16 bits down, for example 0x0004_0000_0000_0000 >> 48 = 4.
        return (short)(mValue >> 48);
    }

    /**
     * Only the pipeline parts are compared, so an ErrorCode with the same top 16 bits matches
     * whatever its node or external parts hold.
     */
    public boolean isSamePipelineErrorCode(@NonNull ErrorCode other) {
        return other.getPipelineErrorCodeValue() == getPipelineErrorCodeValue();
    }

    @Override
    public short getExternalErrorCodeValue() {
        return 0;
    }

    @Override
    public short getNodeErrorCodeValue() {
        return 0;
    }

    @Override
    public short getNodeID() {
        return 0;
    }

    @Override
    public long getCodeValue() {
        return mValue;
    }

    @Override
    public String toString() {
        // This prints the packed value in decimal, not the short code; PARAMETER_ERROR prints
        // 1125899906842624, which is 4 << 48.
        return Long.toString(mValue);
    }


}
