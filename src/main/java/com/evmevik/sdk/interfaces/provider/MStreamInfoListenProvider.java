/*
 * Declares no methods; mixed into the record, live record, preview and generic play managers.
 */
package com.evmevik.sdk.interfaces.provider;

public interface MStreamInfoListenProvider {
}
