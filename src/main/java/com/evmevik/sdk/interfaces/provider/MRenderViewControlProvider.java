/*
 * Declares no methods; here only MGenericVideoPlayManager mixes it in.
 */
package com.evmevik.sdk.interfaces.provider;

public interface MRenderViewControlProvider {
}
