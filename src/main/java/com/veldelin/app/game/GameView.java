/*
 * A FrameLayout that is its own LifecycleOwner and ties lifecycle state to window attachment:
 * CREATED on attach and DESTROYED on detach, so lifecycle-aware observers stop when the view
 * leaves the window.
 */
package com.veldelin.app.game;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

public class GameView extends FrameLayout implements LifecycleOwner {

    public final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);

    public GameView(@NonNull final Context context, @Nullable final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Drops events whose action index lies outside the pointer count and swallows any dispatch exception.
     */
    @Override
    @CallSuper
    public boolean dispatchTouchEvent(MotionEvent ev) {
        try {
            // For example, an event with action index 2 but only 2 pointers is rejected before any
            // child sees it, while a null event goes on to super.
            if (ev != null && ev.getActionIndex() >= ev.getPointerCount()) {
                return false;
            } else {
                return super.dispatchTouchEvent(ev);
            }
        } catch (Exception e) {
            return false;
        }

    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    @Override
    @CallSuper
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Attaching only ever reaches CREATED, never STARTED or RESUMED, so observers waiting for
        // those states are not triggered.
        lifecycleRegistry.setCurrentState(Lifecycle.State.CREATED);
    }

    @CallSuper
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        lifecycleRegistry.setCurrentState(Lifecycle.State.DESTROYED);
    }
}
