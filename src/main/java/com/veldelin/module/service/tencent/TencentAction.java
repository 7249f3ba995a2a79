package com.veldelin.module.service.tencent;

/**
 * Has no members; its static initializer creates one instance when the class loads.
 */
public final class TencentAction {
    static {
        new TencentAction();
    }
}
