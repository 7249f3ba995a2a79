package com.veldelin.module.service.channel_msg.handler;

/**
 * Has no members; its static initializer creates one instance when the class loads.
 */
public final class RtmType {
    static {
        new RtmType();
    }
}
