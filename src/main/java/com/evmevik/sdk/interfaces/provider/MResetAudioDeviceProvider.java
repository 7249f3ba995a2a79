/*
 * Declares no methods; MRecordManager and MLiveRecordManager both mix it in.
 */
package com.evmevik.sdk.interfaces.provider;

public interface MResetAudioDeviceProvider {
}
