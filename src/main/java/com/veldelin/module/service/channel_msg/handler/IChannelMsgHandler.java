package com.veldelin.module.service.channel_msg.handler;

import com.o2.main.proto.local.PbLocalMsgType;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import okio.ByteString;

import org.jetbrains.annotations.NotNull;

/**
 * Serves one local message type, named by type(); replies go back as bytes through the callback.
 * The same contract as ChannelMsgHandler, so either kind can be added to the dispatcher.
 */
public interface IChannelMsgHandler extends ChannelMsgHandler {
    void handleMessage(@NotNull ByteString data, @NotNull Function1<? super byte[], Unit> callback);

    @NotNull
    PbLocalMsgType type();
}
