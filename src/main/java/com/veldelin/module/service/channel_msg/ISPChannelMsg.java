/*
 * Declares the local message channel. Callers send typed protobuf messages one way, or send
 * requests whose typed response is handed to an optional callback. Callers also register handlers,
 * and each handler serves one message type. Because it extends IMessageHandler, any implementation
 * must also accept incoming messages.
 */
package com.veldelin.module.service.channel_msg;

import com.lorvetor.library_service.channel.IMessageHandler;
import com.veldelin.module.service.channel_msg.handler.IChannelMsgHandler;
import com.o2.main.proto.local.PbLocalMsgType;
import com.squareup.wire.Message;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ISPChannelMsg extends IMessageHandler {
    <M extends Message<M, B>, B extends Message.Builder<M, B>> void sendMessage(@NotNull PbLocalMsgType type, @Nullable M message);

    void addChannelMsgHandler(@NotNull IChannelMsgHandler handler);

    <M extends Message<M, B>, B extends Message.Builder<M, B>, RM extends Message<RM, RB>, RB extends Message.Builder<RM, RB>> void sendRequest(@NotNull PbLocalMsgType type,
            @Nullable M request, @Nullable RM response, @Nullable Function1<? super RM, Unit> callback);

    /**
     * Holder class that declares no members.
     */
    final class DefaultImpls {}
}
