package com.evmevik.sdk.impl.context;

import com.evmevik.sdk.interfaces.context.MRecordContext;

/**
 * 录音上下文
 */
public class RecordContextImpl implements MRecordContext {
}
