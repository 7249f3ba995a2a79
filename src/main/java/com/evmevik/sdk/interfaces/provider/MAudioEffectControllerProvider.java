/*
 * Exposes a getter for an MAudioReverbConfig and is mixed into MAudioProcessManager.
 */
package com.evmevik.sdk.interfaces.provider;

import com.evmevik.sdk.interfaces.action.MAudioReverbConfig;

public interface MAudioEffectControllerProvider {
    MAudioReverbConfig getAudioReverbConfig();
}
