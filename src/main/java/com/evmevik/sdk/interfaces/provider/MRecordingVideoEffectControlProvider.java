/*
 * Declares no methods; here only MRecordManager mixes it in.
 */
package com.evmevik.sdk.interfaces.provider;

public interface MRecordingVideoEffectControlProvider {
}
