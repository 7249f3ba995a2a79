package com.evmevik.frame.network.binder;

import kotlinx.coroutines.flow.e_2;

/**
 * Collects a flow of untyped values.
 */
public final class BinderFlowCollector implements e_2<Object> {
}
