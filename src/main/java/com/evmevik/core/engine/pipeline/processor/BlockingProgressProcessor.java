/*
 * Holds each package on the processing thread until a progress listener reports a time at or past
 * that package's timestamp, then passes it on in place. processInPlace records the package time
 * and waits on lock; onProgressUpdate, flush, stop and SeekAction each wake the waiter.
 * reportedProgress and currentTime are compared under lock, while the stopped and seekPending
 * flags are atomic so the wait condition and processInPlace can read them from other threads.
 * doPrepare must run before processing to reset all of this state.
 */
package com.evmevik.core.engine.pipeline.processor;

import androidx.annotation.NonNull;

import com.evmevik.core.engine.pipeline.ErrorCode;
import com.evmevik.core.engine.pipeline.MediaPackage;
import com.evmevik.core.engine.pipeline.MediaSeeking;
import com.evmevik.core.engine.pipeline.State;
import com.evmevik.core.engine.pipeline.base.action.AtomicAction;
import com.evmevik.core.engine.pipeline.base.errorcode.PipelineErrorCode;
import com.evmevik.core.engine.pipeline.nodeinterfaces.OnProgressListener;
import com.evmevik.core.engine.pipeline.util.Time;
import com.evmevik.core.engine.pipeline.util.TraceCountDownLatch;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 进度阻塞处理器
 *
 * 利用OnProgressListener接口在输入管脚阻塞媒体包，
 * 当接收到进度更新时唤醒处理线程继续处理。
 */
public class BlockingProgressProcessor extends AbstractProcessorInPlace implements OnProgressListener, MediaSeeking {
    /**
     * 同步锁，用于保护进度相关状态
     */
    public final Object lock = new Object();
    /**
     * Seek操作待处理标志
     */
    public final AtomicBoolean seekPending = new AtomicBoolean(false);
    /**
     * 处理器停止标志
     */
    public final AtomicBoolean stopped = new AtomicBoolean(false);
    /**
     * 当前已报告的进度时间
     */
    public final Time reportedProgress = Time.fromNanos(-1);
    /**
     * 当前媒体包时间戳
     */
    public final Time currentTime = Time.fromNanos(0);
    /**
     * Seek操作动作
     */
    public final SeekAction seekAction = new SeekAction(this);
    /**
     * 预览帧跳过标志
     */
    public boolean previewFrameSkipped = false;

    /**
     * 构造函数
     * @param name 节点名称
     */
    public BlockingProgressProcessor(String name) {
        // Uses the DOWN_STREAM allocation rule and processes packages in place.
        super(name, AllocateRule.DOWN_STREAM);
    }

    /**
     * 创建输入管脚
     * @return BlockingProgressProcessorInputPin实例
     */
    @Override
    public AbstractProcessorWithSharedAllocatorInputPin createInputPin() {
        return new BlockingProgressProcessorInputPin(this, 0);
    }

    /**
     * 创建输出管脚
     * @return BlockingProgressProcessorOutputPin实例
     */
    @Override
    public AbstractProcessorWithSharedAllocatorOutputPin createOutputPin() {
        return new BlockingProgressProcessorOutputPin(this, 0);
    }

    /**
     * 处理媒体包
     * @param packageToProcess 待处理的媒体包
     * @return 处理结果
     */
    @Override
    public ErrorCode processInPlace(MediaPackage packageToProcess) {
        // Seek操作正在进行时直接返回错误码
        if (seekPending.get()) {
            // Between SeekAction.execute and deliverSeek, packages are returned with
            // RELEASE_ON_RETURN instead of waiting for progress.
            return ProcessorInPlaceNodeErrorCode.RELEASE_ON_RETURN;
        }
        // 预览状态下首帧不等待进度
        if (canEnterState(State.StateValue.STATE_PREVIEW) && !previewFrameSkipped) {
            // Only the first package after doPrepare bypasses the wait when the preview state can
            // be entered; later packages wait as usual.
            previewFrameSkipped = true;
            return PipelineErrorCode.SUCCESS;
        }
        // 更新当前处理的时间戳
        currentTime.set(packageToProcess.getTimestamp());
        // 阻塞等待进度更新到达当前包时间
        awaitProgress();
        return PipelineErrorCode.SUCCESS;
    }

    /**
     * 阻塞等待进度更新
     */
    public final void awaitProgress() {
        synchronized (lock) {
            // The condition is checked once, so any notify ends the wait whether progress reached
            // currentTime, a flush reset it, a seek started or the processor stopped.
            if (shouldWait()) {
                try {
                    // Long.MAX_VALUE makes the wait effectively unbounded; only wakeWaiters ends
                    // it, and any exception simply lets the package proceed.
                    lock.wait(Long.MAX_VALUE);
                } catch (Exception e) {
                    // 忽略异常
                }
            }
        }
    }

    /**
     * 判断是否需要继续等待
     * @return true表示需要等待，false表示可以继续处理
     */
    public final boolean shouldWait() {
        // With reported progress at 1.0 s and a package at 1.2 s the thread waits unless stopped;
        // at 1.2 s or later it does not.
        if (reportedProgress.isGreaterOrEqual(currentTime)) {
            // 已报告的进度已到达或超过当前包时间，不需要等待
            return false;
        } else {
            // 检查是否已停止
            return !stopped.get();
        }
    }

    /**
     * 重置进度状态
     */
    public final void resetProgress() {
        // -1 ns is below any non-negative timestamp, so after a reset the next package waits for a
        // fresh progress report.
        reportedProgress.set(Time.fromNanos(-1));
    }

    /**
     * 唤醒等待进度更新的线程
     */
    public void wakeWaiters() {
        synchronized (lock) {
            // notify wakes at most one waiting thread.
            lock.notify();
        }
    }

    /**
     * 准备处理环境
     * 重置所有状态标志
     */
    @NonNull
    @Override
    public ErrorCode doPrepare() {
        // All flags and times return to their start values so a stopped or seeking state does not
        // carry into the next run.
        stopped.set(false);
        seekPending.set(false);
        previewFrameSkipped = false;
        resetProgress();
        currentTime.setZero();
        return super.doPrepare();
    }

    /**
     * 停止处理
     * 设置停止标志并唤醒等待线程
     */
    @Override
    public ErrorCode doStop(TraceCountDownLatch latch) {
        // stopped is set before waking, so the woken thread and every later package skip the wait
        // in shouldWait.
        stopped.set(true);
        wakeWaiters();
        return super.doStop(latch);
    }

    /**
     * 进度开始回调（接口要求实现）
     */
    @Override
    public void onProgressStart() {
        // 空实现
    }

    /**
     * 进度更新回调
     * 更新已报告的进度，到达当前包时间时唤醒等待线程
     * @param progress 当前进度时间
     */
    @Override
    public void onProgressUpdate(Time progress) {
        synchronized (lock) {
            // 更新已报告的进度
            reportedProgress.set(progress);
            // A report still behind the package time does not wake the waiter, e.g. 1.5 s against
            // a package at 2 s; a report of 2 s or later does.
            if (reportedProgress.isLess(currentTime)) {
                return;
            }
        }
        // 唤醒等待线程
        wakeWaiters();
    }

    /**
     * 刷新回调
     * 重置进度并唤醒等待线程
     */
    @Override
    public boolean deliverFlush(int inputStreamIndex) {
        // Progress is reset and the blocked thread released before the flush travels downstream.
        resetProgress();
        wakeWaiters();
        return super.deliverFlush(inputStreamIndex);
    }

    /**
     * Seek操作回调
     * 清除Seek待处理标志
     */
    @Override
    public boolean deliverSeek(int inputStreamIndex, Time position) {
        // Receiving the seek ends the pending period started by SeekAction, so normal waiting
        // resumes for later packages.
        seekPending.set(false);
        return super.deliverSeek(inputStreamIndex, position);
    }

    /**
     * 刷新状态（空实现）
     */
    @Override
    public void flush() {
        // 空实现
    }

    /**
     * 获取Seek操作动作
     * @param position 目标Seek位置
     * @return Seek操作动作
     */
    @Override
    public AtomicAction.SubAction<Boolean> seek(Time position) {
        // The position is ignored; every call returns the same SeekAction.
        return seekAction;
    }

    /**
     * 输入管脚实现
     */
    public static class BlockingProgressProcessorInputPin extends AbstractProcessorInPlaceInputPin {
        public BlockingProgressProcessorInputPin(BlockingProgressProcessor processor, int pinIndex) {
            super(processor, pinIndex);
        }
    }

    /**
     * 输出管脚实现
     */
    public static class BlockingProgressProcessorOutputPin extends AbstractProcessorInPlaceOutputPin {
        public BlockingProgressProcessorOutputPin(BlockingProgressProcessor processor, int pinIndex) {
            super(processor, pinIndex);
        }
    }

    /**
     * Seek操作动作实现
     * 用于设置Seek待处理标志并唤醒等待线程
     */
    public static class SeekAction extends AtomicAction.SynchronizedSubAction<Boolean> {
        public final BlockingProgressProcessor processor;
        public Boolean result = Boolean.TRUE;

        private SeekAction(BlockingProgressProcessor processor) {
            this.processor = processor;
        }

        /**
         * 执行Seek操作
         * 设置seekPending标志并唤醒等待线程
         */
        @Override
        public void execute() {
            // The flag is set before waking so a package arriving afterwards returns
            // RELEASE_ON_RETURN instead of blocking.
            processor.seekPending.set(true);
            processor.wakeWaiters();
            result = Boolean.TRUE;
        }

        /**
         * 获取操作名称
         */
        @Override
        public String getName() {
            return "SeekAction";
        }

        /**
         * 获取操作结果
         */
        @Override
        public Boolean getResult() {
            return result;
        }
    }
}
