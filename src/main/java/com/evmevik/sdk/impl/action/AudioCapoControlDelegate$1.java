/*
 * Task that passes its stored id to setPitch on the delegate's capo controller.
 */
package com.evmevik.sdk.impl.action;

import com.evmevik.sdk.utils.IsolationThread;

class AudioCapoControlDelegate$1 extends IsolationThread.Task {
    public int id;
    public AudioCapoControlDelegate delegate;

    @Override
    public void execute() {
        AudioCapoControlDelegate.getCapoController(delegate).setPitch(id);
    }
}
