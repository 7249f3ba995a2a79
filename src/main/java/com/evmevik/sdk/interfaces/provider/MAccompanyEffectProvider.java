/*
 * Declares no methods; MLiveAccompanyEffectProvider extends it, and several managers mix it in.
 */
package com.evmevik.sdk.interfaces.provider;

public interface MAccompanyEffectProvider {
}
