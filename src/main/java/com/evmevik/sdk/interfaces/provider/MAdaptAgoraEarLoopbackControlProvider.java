/*
 * Declares no methods; here only MAudioProcessManager mixes it in.
 */
package com.evmevik.sdk.interfaces.provider;

public interface MAdaptAgoraEarLoopbackControlProvider {
}
