package com.evmevik.frame.network.ext;

import com.evmevik.frame.network.model.PackList;

import kotlinx.coroutines.flow.e_2;

/**
 * Collects a flow of PackList values.
 */
public final class PackListFlowCollector implements e_2<PackList<Object>> {
}
