package com.evmevik.sdk.statistics;

/**
 * The collection class of MSDK statistical log code
 */
public interface MStatisticsCodes {
}
