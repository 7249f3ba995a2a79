/*
 * Abstract base for Kotlin flow collectors that accept values of any type.
 */
package com.evmevik.frame.network.binder;

import kotlinx.coroutines.flow.FlowCollector;

public abstract class BinderFlowCollector implements FlowCollector<Object> {
}
