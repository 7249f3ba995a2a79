/*
 * Empty interface; declares no statistics codes, constants or methods.
 */
package com.evmevik.core.statistics;

public interface CoreStatisticsCodes {
}
