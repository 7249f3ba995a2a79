/*
 * Empty marker for preview context; unlike MRecordContext it does not extend MContext, so it is
 * not Serializable.
 */
package com.evmevik.sdk.interfaces.context;

public interface MPreviewContext {
}
