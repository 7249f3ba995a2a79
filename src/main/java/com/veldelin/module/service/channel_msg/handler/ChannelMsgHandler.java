/*
 * Handler contract for channel messages. type() names the message type a handler takes, and
 * handleMessage gets the raw bytes together with a callback that accepts a byte array.
 */
package com.veldelin.module.service.channel_msg.handler;

import com.o2.main.proto.local.PbLocalMsgType;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import okio.ByteString;

public interface ChannelMsgHandler {
  void handleMessage(ByteString byteString, Function1<? super byte[], Unit> callback);
  PbLocalMsgType type();
}
