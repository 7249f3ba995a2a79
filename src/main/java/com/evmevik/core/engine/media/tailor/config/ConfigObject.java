/*
 * Marker interface for the tailor config types, and it declares no members.
 */
package com.evmevik.core.engine.media.tailor.config;

public interface ConfigObject
{
}
