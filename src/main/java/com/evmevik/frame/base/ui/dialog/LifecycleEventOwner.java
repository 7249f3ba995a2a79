package com.evmevik.frame.base.ui.dialog;

/**
 * Marks an object whose lifecycle events can be observed.
 */
public interface LifecycleEventOwner {
}
