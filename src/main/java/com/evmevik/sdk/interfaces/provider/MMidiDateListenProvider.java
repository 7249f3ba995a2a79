/*
 * Declares no methods; mixed into the audio process, record and live record managers.
 */
package com.evmevik.sdk.interfaces.provider;

public interface MMidiDateListenProvider {
}
