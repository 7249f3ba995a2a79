/*
 * Reuses the data stream period truncation delegate unchanged under the record stream truncation
 * interface.
 */
package com.evmevik.sdk.impl.action;

import com.evmevik.sdk.interfaces.action.MRecordStreamTruncateController;

public class RecordStreamPeriodTruncateControlDelegate extends DataStreamPeriodTruncateControlDelegate implements MRecordStreamTruncateController {
}
