/*
 * Declares one callback that receives a signaling push request and handles it.
 */
package com.veldelin.module.service.channel_msg.handler;

import com.o2.main.proto.local.PbLocalSignalingPushReq;

import org.jetbrains.annotations.NotNull;

public interface ISignalingPushBar {
    void handlePush(@NotNull PbLocalSignalingPushReq req);
}
