/*
 * Sets a surface view on a pipeline controller by running the call as an IsolationThread task, and
 * blocks the caller until that task has finished. The controller is supplied separately through
 * setController, which must happen before setSurfaceView.
 */
package com.evmevik.sdk.impl.action;

import android.view.View;

import com.evmevik.core.engine.pipeline.nodeinterfaces.SurfaceViewController;
import com.evmevik.sdk.interfaces.action.MSurfaceViewController;
import com.evmevik.sdk.utils.IsolationThread;

import java.util.concurrent.CountDownLatch;

public class SurfaceViewControllerDelegate implements MSurfaceViewController {

    public SurfaceViewController controller;

    /**
     * Static accessor that the separate task class uses to reach the controller field.
     */
    public static SurfaceViewController getController(SurfaceViewControllerDelegate delegate) {
        return delegate.controller;
    }

    public void setController(SurfaceViewController controller) {
        this.controller = controller;
    }

    public void setSurfaceView(final View view) throws InterruptedException {
        // The count of one means the task's single countDown releases await. An interrupt while
        // waiting comes out as InterruptedException.
        final CountDownLatch latch = new CountDownLatch(1);
        IsolationThread.runTaskImmediately(new IsolationThread.Task() {
            @Override
            public void execute() {
                // A null controller here throws before countDown, so the wait below would never end.
                controller.setSurfaceView(view);
                latch.countDown();
            }
        });
        latch.await();
    }

}
