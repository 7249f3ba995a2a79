/*
 * Declares an empty interface with no members for other types to implement.
 */
package com.evmevik.core.engine.contract;

public interface BaseType {
}
