package com.veldelin.module.service.channel_msg.handler;

/**
 * Final class with no fields, methods or initializer, so it holds nothing.
 */
public final class MediaServiceHandlerKt {}
