/*
 * Outcome of connecting pins or nodes. Each constant carries a short code, from 0x0000 for failure
 * and 0x0001 for success up to 0x0015. The static helpers test a result for success and translate
 * media format comparison results into connection results.
 */
package com.evmevik.core.engine.pipeline;

import com.evmevik.core.engine.pipeline.base.MediaFormatMatcher;

public enum NodeConnectedResult {
    CONNECTED_FAILED((short) 0x0000),
    CONNECTED_SUCCESS((short) 0x0001),

    NODE_STATE_NOT_MATCHED((short) 0x0002),
    CHANNEL_NOT_MATCHED((short) 0x0003),
    BIT_WIDTH_NOT_MATCHED((short) 0x0004),
    SAMPLE_RATE_NOT_MATCHED((short) 0x0005),
    ALLOCATOR_NOT_CREATED((short) 0x0006),
    MAJOR_TYPE_NOT_MATCHED((short) 0x0007),

    FORMAT_TYPE_NOT_OFFER((short) 0x0008),
    FORMAT_TYPE_NOT_MATCHED((short) 0x0009),
    EXTRA_DATA_NOT_OFFER((short) 0x000A),
    RANGE_NOT_SPECIFIC((short) 0x000B),
    RANGE_INVALIDATE((short) 0x000C),
    EGL_CONTEXT_INVALIDATE((short) 0x000D),
    SUB_TYPE_NOT_MATCHED((short) 0x000E),
    PIN_TYPE_NOT_MATCHED((short) 0x000F),

    PIN_ALREADY_CONNECTED((short) 0x0010),
    UPSTREAM_INPUT_PIN_NOT_CONNECTED((short) 0x0011),
    NO_AVAILABLE_OUTPUT_PIN((short) 0x0012),
    NO_AVAILABLE_INPUT_PIN((short) 0x0013),
    ENGINE_STATE_NOT_MATCHED((short) 0x0014),
    NODE_NOT_IN_GRAPH((short) 0x0015),
    ;
    private final short mValue;

    NodeConnectedResult(short value) {
        mValue = value;
    }

    /**
     * Identity comparison, so a null argument gives false.
     */
    public static boolean isConnectSuccess(NodeConnectedResult connectedResult) {
        return connectedResult == CONNECTED_SUCCESS;
    }

    /**
     * Nine comparison results map to connection results: FORMAT_TYPE_NOT_SPECIFIC becomes
     * FORMAT_TYPE_NOT_OFFER and MATCHED becomes CONNECTED_SUCCESS. Any other value falls to
     * CONNECTED_FAILED, while a null argument makes the enum switch throw NullPointerException.
     */
    public static NodeConnectedResult mediaFormatCompareResultToConnectedResult(MediaFormatMatcher.CompareResult compareResult) {
        switch (compareResult) {
            case MEDIA_FORMAT_BIT_WIDTH_NOT_MATCHED:
                return BIT_WIDTH_NOT_MATCHED;
            case MEDIA_FORMAT_CHANNEL_NOT_MATCHED:
                return CHANNEL_NOT_MATCHED;
            case MEDIA_FORMAT_FORMAT_TYPE_NOT_SPECIFIC:
                return FORMAT_TYPE_NOT_OFFER;
            case MEDIA_FORMAT_MAJOR_TYPE_NOT_MATCHED:
                return MAJOR_TYPE_NOT_MATCHED;
            case MEDIA_FORMAT_MATCHED:
                return CONNECTED_SUCCESS;
            case MEDIA_FORMAT_MATCHED_FAILED:
                return CONNECTED_FAILED;
            case MEDIA_FORMAT_RANGE_INVALIDATE:
                return RANGE_INVALIDATE;
            case MEDIA_FORMAT_SAMPLE_RATE_NOT_MATCHED:
                return SAMPLE_RATE_NOT_MATCHED;
            case MEDIA_FORMAT_SUB_TYPE_NOT_MATCHED:
                return SUB_TYPE_NOT_MATCHED;
            default:
                return CONNECTED_FAILED;
        }
    }

    /**
     * Short code given to the constant, for example 0x0014 for ENGINE_STATE_NOT_MATCHED.
     */
    public short getValue() {
        return mValue;
    }


}
