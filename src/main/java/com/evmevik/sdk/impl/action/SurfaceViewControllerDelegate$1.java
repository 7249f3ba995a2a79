/*
 * Task that passes a view to the delegate's controller and then counts down a latch, so a thread
 * awaiting that latch resumes only once the view is set.
 */
package com.evmevik.sdk.impl.action;

import android.view.View;

import com.evmevik.sdk.utils.IsolationThread;

import java.util.concurrent.CountDownLatch;

class SurfaceViewControllerDelegate$1 extends IsolationThread.Task {
    public View view;
    public CountDownLatch latch;
    public SurfaceViewControllerDelegate delegate;

    @Override
    public void execute() {
        SurfaceViewControllerDelegate.getController(this.delegate).setSurfaceView(this.view);
        this.latch.countDown();
    }

}
