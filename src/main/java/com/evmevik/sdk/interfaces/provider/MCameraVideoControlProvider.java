/*
 * Adds nothing itself, but makes every implementer an MSurfaceViewControlProvider too.
 */
package com.evmevik.sdk.interfaces.provider;

public interface MCameraVideoControlProvider extends MSurfaceViewControlProvider {
}
