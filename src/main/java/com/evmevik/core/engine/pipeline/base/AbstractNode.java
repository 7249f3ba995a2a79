/*
 * Gives pipeline nodes a named base whose lifecycle steps (start, stop, prepare, release, pause,
 * resume, preview start and preview stop) all return SUCCESS by default, so a subclass overrides
 * only the steps it needs. It keeps an active flag that markActive sets and that markInactive and
 * markInactive2 clear, and it holds the Engine passed to attachEngine.
 */
package com.evmevik.core.engine.pipeline.base;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.evmevik.core.engine.pipeline.Engine;
import com.evmevik.core.engine.pipeline.ErrorCode;
import com.evmevik.core.engine.pipeline.Node;
import com.evmevik.core.engine.pipeline.base.errorcode.PipelineErrorCode;
import com.evmevik.core.engine.pipeline.util.TraceCountDownLatch;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * <p>
 * 节点抽象 <br />
 * 用于收敛节点 模板生命周期流程
 * </p>
 */
public abstract class AbstractNode extends NodeAbstractState implements Node {

    public final String name;                  //节点名称

    /**
     * Starts false. markActive sets it and markInactive or markInactive2 clears it. Because it is
     * atomic, isActive can read it from any thread.
     */
    public final AtomicBoolean active = new AtomicBoolean(false);  //节点活跃状态
    /**
     * Null until attachEngine is called, so getEngine returns null before then.
     */
    public Engine engine;

    /**
     * 创建节点抽象
     *
     * @param name 节点名称 不能为空否则 异常
     * @throws NullPointerException 名称为空要抛出空指针异常
     */
    public AbstractNode(@NonNull String name) {
        // TextUtils.isEmpty is true for both null and an empty string, so either one throws here.
        if (TextUtils.isEmpty(name)) {
            throw new NullPointerException("node name is invalid");
        }
        this.name = name;
    }

    @Override
    public void markInactive() {
        active.set(false);
    }

    @Override
    public void markInactive2() {
        active.set(false);
    }

    @Override
    public void attachEngine(Engine engine) {
        this.engine = engine;
    }

    @Override
    public void markActive() {
        active.set(true);
    }

    @Override
    public String getNodeName() {
        // getNodeName, getName and getRawName all end at the same final name field.
        return getName();
    }
    //开始
    @Override
    public ErrorCode doStart(TraceCountDownLatch latch) {
        return PipelineErrorCode.SUCCESS;
    }
    //停止
    @Override
    public ErrorCode doStop(TraceCountDownLatch latch) {
        return PipelineErrorCode.SUCCESS;
    }
    //准备
    @Override
    @NonNull
    public ErrorCode doPrepare() {
        return PipelineErrorCode.SUCCESS;
    }
    //释放
    @Override
    public ErrorCode doRelease() {
        return PipelineErrorCode.SUCCESS;
    }
    //暂停
    @Override
    public ErrorCode doPause() {
        return PipelineErrorCode.SUCCESS;
    }
    //重新开始
    @Override
    public ErrorCode doResume() {
        return PipelineErrorCode.SUCCESS;
    }
    //预览开始
    @Override
    public ErrorCode doStartPreview() {
        return PipelineErrorCode.SUCCESS;
    }
    //停止预览
    @Override
    public ErrorCode doStopPreview() {
        return PipelineErrorCode.SUCCESS;
    }
    //获取节点名称
    @Override
    public String getName() {
        return name;
    }
    //返回引擎
    public Engine getEngine() {
        return engine;
    }
    //返回 raw 名称 == name
    public String getRawName() {
        return name;
    }
    //是否活动状态
    public boolean isActive() {
        return active.get();
    }
}
