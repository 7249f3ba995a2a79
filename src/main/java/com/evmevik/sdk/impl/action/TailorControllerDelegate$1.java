/*
 * Task that applies a JSON tailor config through the delegate's controller, with the flag false;
 * nothing waits for it to finish.
 */
package com.evmevik.sdk.impl.action;

import com.evmevik.sdk.utils.IsolationThread;

import org.json.JSONObject;

class TailorControllerDelegate$1 extends IsolationThread.Task {
    public JSONObject params;
    public TailorControllerDelegate delegate;

    @Override
    public void execute() {
        TailorControllerDelegate.getController(this.delegate).applyTailorConfig(this.params, false);
    }

}
