/*
 * Relays enable and disable to an offscreen window compose controller that can be swapped through
 * setController. It also listens for camera state, so that any camera status change turns
 * composition on.
 */
package com.evmevik.sdk.impl.action;

import com.evmevik.core.engine.pipeline.nodeinterfaces.OffscreenWindowComposeController;
import com.evmevik.sdk.interfaces.state.MCameraStateListener;

public class InnerOffscreenWindowComposeSwitchDelegate implements MCameraStateListener, OffscreenWindowComposeController {

    public OffscreenWindowComposeController controller;

    /**
     * pos and status are not consulted; every change calls enable.
     */
    @Override
    public void onCameraStatusChanged(int pos, boolean status) {
        controller.enable();
    }

    public void setController(OffscreenWindowComposeController controller) {
        this.controller = controller;
    }

    @Override
    public boolean disable() {
        // Read once into a local so the null check and the call act on the same controller; with
        // none set the result is false.
        OffscreenWindowComposeController controller = this.controller;
        if (controller == null) {
            return false;
        }
        return controller.disable();
    }


    @Override
    public boolean enable() {
        OffscreenWindowComposeController controller = this.controller;
        if (controller == null) {
            return false;
        }
        return controller.enable();
    }

    @Override
    public void onClose() {

        controller.disable();
    }
}
