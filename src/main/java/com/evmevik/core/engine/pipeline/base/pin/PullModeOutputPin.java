/*
 * Output pin that also acts as a PackageRequester, constructed with a null node.
 */
package com.evmevik.core.engine.pipeline.base.pin;

import com.evmevik.core.engine.pipeline.PackageRequester;

/***
 * 拉模型的输出pin 需要实现PackageRequester
 */
public abstract class PullModeOutputPin extends OutputPin implements PackageRequester {
    protected PullModeOutputPin() {
        super(null);
    }
}
