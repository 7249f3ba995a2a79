/*
 * Runnable that also exposes a name and a typed result, read through getResult.
 */
package com.evmevik.core.engine.pipeline;

/***
 * 短时间工作，然后发送产生结果的工作
 *
 * @param <T>
 */
public interface Action<T> extends Runnable {

    String getName();

    T getResult();
}
