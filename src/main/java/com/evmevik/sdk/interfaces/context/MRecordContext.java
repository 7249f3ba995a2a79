/*
 * Marker for recording context; through MContext it is also Serializable.
 */
package com.evmevik.sdk.interfaces.context;

public interface MRecordContext extends MContext {
}
