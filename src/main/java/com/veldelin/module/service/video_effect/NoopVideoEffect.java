/*
 * Implements VideoConfig with an empty body, adding no members of its own.
 */
package com.veldelin.module.service.video_effect;

import videoconfig.VideoConfig;

public final class NoopVideoEffect implements VideoConfig {
}
