/*
 * Video tailor control; its Callback reports either success or failure with an MError.
 */
package com.evmevik.sdk.interfaces.action;

import com.evmevik.sdk.errors.MError;

/**
 * The video tailor.
 */
public interface MTailorController {

    interface Callback {
        void onSuccess();

        void onFailure(MError error);
    }
}
