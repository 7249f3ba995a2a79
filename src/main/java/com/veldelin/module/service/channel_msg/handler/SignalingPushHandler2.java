/*
 * Single-method handler that receives one signaling push request.
 */
package com.veldelin.module.service.channel_msg.handler;

import com.o2.main.proto.local.PbLocalSignalingPushReq;

public interface SignalingPushHandler2 {
  void handle(PbLocalSignalingPushReq pushReq);
}
