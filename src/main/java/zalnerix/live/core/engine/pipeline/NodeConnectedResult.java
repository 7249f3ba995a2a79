/*
 * Outcome codes for connecting pipeline nodes, each with a fixed numeric value, plus a translation
 * from media-format comparison results into these codes.
 */
package zalnerix.live.core.engine.pipeline;

import zalnerix.live.core.engine.pipeline.base.MediaFormatMatcher$CompareResult;

public enum NodeConnectedResult {
    CONNECTED_FAILED(0),
    CONNECTED_SUCCESS(1),
    NODE_STATE_NOT_MATCHED(2),
    CHANNEL_NOT_MATCHED(3),
    BIT_WIDTH_NOT_MATCHED(4),
    SAMPLE_RATE_NOT_MATCHED(5),
    ALLOCATOR_NOT_CREATED(6),
    MAJOR_TYPE_NOT_MATCHED(7),
    FORMAT_TYPE_NOT_OFFER(8),
    FORMAT_TYPE_NOT_MATCHED(9),
    EXTRA_DATA_NOT_OFFER(10),
    RANGE_NOT_SPECIFIC(11),
    RANGE_INVALIDATE(12),
    EGL_CONTEXT_INVALIDATE(13),
    SUB_TYPE_NOT_MATCHED(14),
    PIN_TYPE_NOT_MATCHED(15),
    PIN_ALREADY_CONNECTED(16),
    UPSTREAM_INPUT_PIN_NOT_CONNECTED(17),
    NO_AVAILABLE_OUTPUT_PIN(18),
    NO_AVAILABLE_INPUT_PIN(19),
    ENGINE_STATE_NOT_MATCHED(20),
    NODE_NOT_IN_GRAPH(21);

    /**
     * Stored as a short; every declared code, 0 to 21, fits without loss.
     */
    private final short mValue;

    NodeConnectedResult(int v) {
        mValue = (short) v;
    }

    public short getValue() {
        return mValue;
    }

    /**
     * Only CONNECTED_SUCCESS counts as success; every other code, including
     * NODE_STATE_NOT_MATCHED, is a failure.
     */
    public static boolean isConnectSuccess(NodeConnectedResult v) {
        return v == NodeConnectedResult.CONNECTED_SUCCESS;
    }

    /**
     * Translates a format comparison into a connection outcome so a mismatch surfaces with its
     * reason, e.g. MEDIA_FORMAT_CHANNEL_NOT_MATCHED becomes CHANNEL_NOT_MATCHED; a not-specific
     * format type maps to FORMAT_TYPE_NOT_OFFER.
     */
    public static NodeConnectedResult mediaFormatCompareResultToConnectedResult(MediaFormatMatcher$CompareResult result) {
        switch (result) {
            case MEDIA_FORMAT_BIT_WIDTH_NOT_MATCHED:
                return BIT_WIDTH_NOT_MATCHED;
            case MEDIA_FORMAT_MATCHED:
                return CONNECTED_SUCCESS;
            case MEDIA_FORMAT_MATCHED_FAILED:
                return CONNECTED_FAILED;
            case MEDIA_FORMAT_CHANNEL_NOT_MATCHED:
                return CHANNEL_NOT_MATCHED;
            case MEDIA_FORMAT_SAMPLE_RATE_NOT_MATCHED:
                return SAMPLE_RATE_NOT_MATCHED;
            case MEDIA_FORMAT_RANGE_INVALIDATE:
                return RANGE_INVALIDATE;
            case MEDIA_FORMAT_SUB_TYPE_NOT_MATCHED:
                return SUB_TYPE_NOT_MATCHED;
            case MEDIA_FORMAT_MAJOR_TYPE_NOT_MATCHED:
                return MAJOR_TYPE_NOT_MATCHED;
            case MEDIA_FORMAT_FORMAT_TYPE_NOT_SPECIFIC:
                return FORMAT_TYPE_NOT_OFFER;
            // Any comparison result without its own case collapses to the generic
            // CONNECTED_FAILED.
            default:
                return CONNECTED_FAILED;
        }
    }
}
