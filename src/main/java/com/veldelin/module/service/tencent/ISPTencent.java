package com.veldelin.module.service.tencent;

import com.veldelin.module.service.media.ISPRtc;

/**
 * Adds no members to ISPRtc; it exposes that same contract under its own type.
 */
public interface ISPTencent extends ISPRtc {}
