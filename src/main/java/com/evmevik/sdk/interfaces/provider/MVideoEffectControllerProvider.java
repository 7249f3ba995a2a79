/*
 * Exposes a getter for an MBlurController and is mixed into MVideoProcessManager.
 */
package com.evmevik.sdk.interfaces.provider;

import com.evmevik.sdk.interfaces.action.MBlurController;

public interface MVideoEffectControllerProvider {
    MBlurController getBlurController();
}
