/*
 * Narrows MManager so that its config type must be an MPlayConfig.
 */
package com.evmevik.sdk.interfaces.manager;

import com.evmevik.sdk.interfaces.config.MPlayConfig;

public interface MPlayManager<T extends MPlayConfig> extends MManager<T> {
}
