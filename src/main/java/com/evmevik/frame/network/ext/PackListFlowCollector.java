/*
 * Abstract base for Kotlin flow collectors that receive PackList values of objects.
 */
package com.evmevik.frame.network.ext;

import com.evmevik.frame.network.model.PackList;

import kotlinx.coroutines.flow.FlowCollector;

public abstract class PackListFlowCollector implements FlowCollector<PackList<Object>> {
}
