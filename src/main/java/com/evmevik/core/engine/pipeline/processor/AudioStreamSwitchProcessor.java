/*
 * Merges several audio input streams into one output, passing on only the packages of the selected
 * stream and holding the others in per-stream queues. Each input pin hands packages to
 * dispatchPackage, which either wraps a package for the output pin or appends it to that stream's
 * queue. switchStream only records the new index; the next arriving package triggers a downstream
 * flush, drains the new stream's queue, and releases queued packages of other streams that end
 * before the last delivered time. Connecting an input pin adds a queue and a new spare pin, so one
 * unconnected pin always stays at the end. selectedIndex, selectionChanged and the queues are
 * guarded by lock.
 */
package com.evmevik.core.engine.pipeline.processor;

import androidx.annotation.NonNull;

import com.evmevik.core.engine.log.MLog;
import com.evmevik.core.engine.media.base.MediaPackageType;
import com.evmevik.core.engine.pipeline.CopyableExternalData;
import com.evmevik.core.engine.pipeline.ErrorCode;
import com.evmevik.core.engine.pipeline.MediaPackage;
import com.evmevik.core.engine.pipeline.NodeConnectedResult;
import com.evmevik.core.engine.pipeline.PackageAllocator;
import com.evmevik.core.engine.pipeline.Pin;
import com.evmevik.core.engine.pipeline.base.AbstractNodeErrorCode;
import com.evmevik.core.engine.pipeline.base.MMediaFormat;
import com.evmevik.core.engine.pipeline.base.MediaFormatMatcher;
import com.evmevik.core.engine.pipeline.base.allocator.AbstractAllocator;
import com.evmevik.core.engine.pipeline.base.errorcode.NodeIDProvider;
import com.evmevik.core.engine.pipeline.base.errorcode.PipelineErrorCode;
import com.evmevik.core.engine.pipeline.base.pin.InputPin;
import com.evmevik.core.engine.pipeline.nodeinterfaces.StreamSwitcher;
import com.evmevik.core.engine.pipeline.util.Time;

import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Vector;

/**
* 动态音频切换处理器
*
* 实现StreamSwitcher接口，允许在多个音频流之间动态切换，同时管理未选中流的数据包生命周期。
*/
public class AudioStreamSwitchProcessor extends AbstractProcessor implements StreamSwitcher {
    /**
     * 输入管脚列表
     */
    public final ArrayList<AudioStreamSwitchProcessorInputPin> inputPins = new ArrayList<>();
    /**
     * 输出管脚
     */
    public final AudioStreamSwitchProcessorOutputPin outputPin = new AudioStreamSwitchProcessorOutputPin(this, 0);
    /**
     * 当前选中的流索引
     */
    public int selectedIndex = 0;
    /**
     * 选择流是否发生变化
     */
    public boolean selectionChanged = false;
    /**
     * 同步锁，保护选中索引与数据包队列
     */
    public final Object lock = new Object();
    /**
     * 对应索引的数据包队列，每个队列包含特定流的MediaPackage对象
     */
    public final ArrayList<ArrayDeque<MediaPackage>> queues = new ArrayList<>();
    /**
     * End time (timestamp plus duration) of the last package sent downstream; dispatchPackage uses
     * it as the cutoff for pruning the queues of unselected streams.
     */
    public final Time streamTime = Time.fromNanos(0);
    /**
     * Scratch value reused by releasePackagesBefore for each queued package's end time, so no Time
     * object is allocated per check.
     */
    public final Time endTime = Time.fromNanos(0);


    /**
     * 构造函数，初始化默认输入管脚
     * @param name 节点名称
     */
    public AudioStreamSwitchProcessor(String name) {
        super(name);
        // Start with a single spare pin at index 0; each successful connection appends the next
        // one through addInputStream.
        this.inputPins.add(new AudioStreamSwitchProcessorInputPin(this, 0));
    }

    /**
     * 获取指定索引的Pin
     */
    @Override
    public Pin getPin(int index) {
        // Any index at or past the last input pin maps to the single output pin, so with inputs
        // [p0, p1, p2] both 3 and 7 return outputPin.
        if (index < 0) return null;
        if (index < inputPins.size()) {
            return inputPins.get(index);
        }
        return outputPin;
    }

    @Override
    public int getPinCount() {
        // Input pins, including the unconnected spare, plus the one output pin.
        return 1 + inputPins.size();
    }

    @Override
    public Vector<AbstractProcessorInputPin> getInputPins() {
        // Hands out a copy, so changes to the returned Vector do not touch inputPins.
        return new Vector<>(inputPins);
    }

    @Override
    public Vector<AbstractProcessorOutputPin> getOutputPins() {
        Vector<AbstractProcessorOutputPin> outputPins  = new Vector<>();
        outputPins.add(this.outputPin);
        return outputPins;
    }

    @Override
    public boolean deliverEndOfStream(int steamIndex) {
        synchronized (lock) {
            // End of stream from an unselected input is swallowed and reported as handled, so only
            // the selected stream can end the output.
            if (steamIndex != selectedIndex) {
                return true;
            }
        }
        // Forwarded as stream 0 because the processor has only one output stream.
        return super.deliverEndOfStream(0);
    }

    @Override
    public boolean deliverFlush(int steamIndex) {
        // A flush on any input empties every queue, including those of streams that are not
        // selected, before the selection check.
        clearQueues();
        synchronized (lock) {
            if (steamIndex != selectedIndex) {
                // steam not selected, just return
                return true;
            }
        }
        return super.deliverFlush(0);
    }

    @Override
    public boolean deliverSeek(int streamIndex, Time time) {
        synchronized (lock) {
            if (streamIndex != selectedIndex) {
                return true;
            }
        }
        // Only the selected stream's seek reaches downstream, renumbered to output stream 0.
        return super.deliverSeek(0, time);
    }

    /**
     * 自定义输入管脚
     * 接收音频数据包并根据当前选择转发或缓存
     */
    public static class AudioStreamSwitchProcessorInputPin extends AbstractProcessorInputPin {
        public final AudioStreamSwitchProcessor processor;
        /**
         * True while the pin is unconnected or has been unlinked; completeConnection clears it,
         * and isOptional reports it.
         */
        public boolean active = true;

        /**
         * 构造函数
         * @param processor 父处理器
         */
        public AudioStreamSwitchProcessorInputPin(@NonNull AudioStreamSwitchProcessor processor, int pinIndex) {
            super(processor, pinIndex);
            this.processor = processor;
        }

        @Override
        public boolean isOptional() {
            return active;
        }

        /**
         * 声明支持的媒体格式
         * 返回第一个已连接输入管脚的媒体格式
         */
        @Override
        public Vector<MMediaFormat> getSupportedFormats() {
            // find the first connected input pin
            int connectedFormatId = -1;
            // The first connected pin's negotiated format becomes the format every later pin must
            // match, so all inputs share one audio format.
            for (int i = 0, size = processor.inputPins.size(); i < size; i++) {
                AudioStreamSwitchProcessorInputPin pin = processor.inputPins.get(i);
                if (pin.isConnected()) {
                    connectedFormatId = i;
                    break;
                }
            }
            // Null means no format is fixed yet; acceptFormat then accepts any audio format.
            if (connectedFormatId < 0) {
                // no pin is connected
                return null;
            }
            Vector<MMediaFormat> formats = new Vector<>();
            formats.add(processor.inputPins.get(connectedFormatId).getNegotiatedFormat());
            return formats;
        }

        @Override
        public boolean unlink() {
            boolean disconnected = super.unlink();
            if (disconnected) {
                // Marking the pin optional again removes it from findConnectedInputIndex and from
                // the buffer count calculation.
                active = true;
            }
            return disconnected;
        }

        @Override
        public boolean completeConnection(boolean success, Pin.AbstractOutputPin pin) {
            // On success the pin becomes active input and addInputStream creates both its queue
            // and a fresh spare pin, so queue i lines up with pin i when pins connect in order.
            if (success && super.completeConnection(true, pin)) {
                active  = false;
                processor.addInputStream();
                return true;
            }
            return false;
        }

        @Override
        public NodeConnectedResult acceptFormat(@NonNull MMediaFormat newFormat) {
            if (newFormat.getMajorFormat() == MMediaFormat.MajorFormat.AUDIO) {
                Vector<MMediaFormat> supportedFormat = getSupportedFormats();
                // First connection: nothing to compare against, so any audio format is accepted.
                if (supportedFormat == null || supportedFormat.isEmpty()) {
                    return NodeConnectedResult.CONNECTED_SUCCESS;
                }
                // Later connections must compare against the format negotiated by the first
                // connected pin.
                return NodeConnectedResult.mediaFormatCompareResultToConnectedResult(
                        MediaFormatMatcher.compare(supportedFormat.get(0), newFormat));
            } else {
                return NodeConnectedResult.MAJOR_TYPE_NOT_MATCHED;
            }
        }

        @Override
        public int getBufferSize() {
            return 0;
        }

        @Override
        public int getBufferCount() {
            // find max buffer count of connected pins, at least 4
            int count = -1;
            // Counts only pins that are connected and not optional, taking the largest available
            // count of their allocators.
            for (int i = 0, size = processor.inputPins.size(); i < size; i++) {
                InputPin pin = processor.inputPins.get(i);
                if (!pin.isConnected()) {
                    continue;
                }
                if (pin.isOptional()) {
                    continue;
                }
                count = Math.max(count, processor.inputPins.get(i).getAllocator().getAvailableCount());
            }
            // At least 4: with available counts 2 and 6 the result is 6; with no qualifying pin
            // count stays -1 and 4 is returned.
            return Math.max(4, count);
        }

        @Override
        public ErrorCode processPackage(MediaPackage mediaPackage) {
            // The pin's own index picks the queue, so it must match the position used by
            // addInputStream.
            return processor.dispatchPackage(mediaPackage, getPinIndex());
        }
    }

    /**
     * 自定义输出管脚
     * 负责将选中的数据包发送到下游
     */
    public static class AudioStreamSwitchProcessorOutputPin extends AbstractProcessorOutputPin {
        public final AudioStreamSwitchProcessor processor;

        /**
         * 构造函数
         * @param processor 父处理器
         */
        public AudioStreamSwitchProcessorOutputPin(@NonNull AudioStreamSwitchProcessor processor, int pinIndex) {
            super(processor, pinIndex);
            this.processor = processor;
        }

        @Override
        public boolean isAllocatorCompatible(PackageAllocator allocator) {
            // Turns down every offered allocator; the output sends wrappers from createAllocator
            // that reference upstream packages instead of copying their data.
            return false;
        }

        /**
         * 枚举支持的媒体格式
         * 返回第一个非活动且已连接输入管脚的媒体格式
         */
        @Override
        public Vector<MMediaFormat> getSupportedFormats() {
            int connectedFormatId = findConnectedInputIndex();
            if (connectedFormatId == -1) {
                return null;
            }
            Vector<MMediaFormat> formats = new Vector<>();
            formats.add(processor.inputPins.get(connectedFormatId).getNegotiatedFormat());
            return formats;
        }

        @Override
        public NodeConnectedResult checkFormat(MMediaFormat format) {
            int connectedFormatId = findConnectedInputIndex();
            if (connectedFormatId == -1) {
                return NodeConnectedResult.CONNECTED_FAILED;
            }
            return NodeConnectedResult.mediaFormatCompareResultToConnectedResult(
                    MediaFormatMatcher.compare(format, processor.inputPins.get(connectedFormatId).getNegotiatedFormat()));
        }

        /**
         * 创建分配器
         * 使用MediaPackageDelegateAllocator包装上游数据包
         */
        @Override
        public PackageAllocator createAllocator() {
            return new MediaPackageDelegateAllocator();
        }

        /**
         * 获取缓冲区大小
         * 返回所有已连接输入管脚中的最大缓冲区配置
         * @param format 媒体格式
         */
        @Override
        public int getBufferSize(@NonNull MMediaFormat format) {
            // find max buffer count of connected pins
            int count = 0;
            // Takes the largest getBufferCount among connected inputs' allocators, or 0 when none
            // is connected.
            for (int i = 0, size = processor.inputPins.size(); i < size; i++) {
                InputPin pin = processor.inputPins.get(i);
                if (pin.isConnected()) {
                    count = Math.max(count, pin.getAllocator().getBufferCount());
                }
            }
            return count;
        }

        /**
         * 获取缓冲区数量
         * 返回所有已连接输入管脚中的最大缓冲能力
         */
        @Override
        public int getBufferCount() {
            // find max buffer count of connected pins
            int count = 0;
            // Largest available count among connected inputs' allocators, or 0 when none is
            // connected.
            for (int i = 0, size = processor.inputPins.size(); i < size; i++) {
                InputPin pin = processor.inputPins.get(i);
                if (pin.isConnected()) {
                    count = Math.max(count, pin.getAllocator().getAvailableCount());
                }
            }
            return count;
        }

        /**
         * 查找第一个非活动且已连接的输入管脚索引
         */
        public final int findConnectedInputIndex() {
            for (int i = 0; i < processor.inputPins.size(); i++) {
                InputPin pin = processor.inputPins.get(i);
                // Unlike the input pin's search, this skips optional pins, so an unlinked pin is
                // ignored even if still reported as connected.
                if (!pin.isOptional()) {
                    if (pin.isConnected()) {
                        return i;
                    }
                }
            }
            return -1;
        }

        public final ErrorCode sendToAllocator(MediaPackage mediaPackage) {
            // Pushes the wrapper directly to the receiver of the downstream input pin connected to
            // this output.
            return getConnectedInputPin().getReceiver().receive(mediaPackage);
        }
    }



    /**
     * 节点错误码
     */
    public static class NodeErrorCode extends AbstractNodeErrorCode {
        public static final NodeErrorCode allocatorRunningError;
        public static final NodeErrorCode invalidPackageError;

        public NodeErrorCode(@NonNull PipelineErrorCode pipelineErrorCode, short errorCode) {
            // The node id is looked up by this class's name, so both codes carry the same node id
            // and differ only by sub-code.
            super(pipelineErrorCode, NodeIDProvider.getInstance().getId(AudioStreamSwitchProcessor.class.getName()), errorCode);
        }

        public static NodeErrorCode getAllocatorRunningError() {
            return allocatorRunningError;
        }

        public static NodeErrorCode getInvalidPackageError() {
            return invalidPackageError;
        }

        static {
            // Both codes use ALLOCATOR_ERROR; deliverPackage returns the first when no wrapper is
            // available and the second when the wrapper is of the wrong type.
            allocatorRunningError = new NodeErrorCode(PipelineErrorCode.ALLOCATOR_ERROR, (short) 1);
            invalidPackageError = new NodeErrorCode(PipelineErrorCode.ALLOCATOR_ERROR, (short) 2);
        }
    }

    /**
     * 媒体包委托分配器
     * 用于创建MediaPackageWrapper包装包
     */
    public static class MediaPackageDelegateAllocator extends AbstractAllocator {
        @Override
        public AbstractMediaPackage createPackage(@NonNull MMediaFormat format, int bufferSize) {
            // Every package this allocator hands out is a wrapper whose content comes from an
            // upstream package set later.
            return new MediaPackageWrapper(this, format, bufferSize);
        }

        private MediaPackageDelegateAllocator() {}

        /**
         * 媒体包包装器
         * 包装原始包，提供委托访问
         */
        public static class MediaPackageWrapper extends AbstractMediaPackage implements MediaPackageDelegate {

            private MediaPackageWrapper(@NonNull MediaPackageDelegateAllocator allocator, @NonNull MMediaFormat mediaFormat, int bufferSize) {
                super(allocator, mediaFormat, bufferSize);
            }

            /**
             * Set by deliverPackage before the wrapper is sent and cleared in release; the getters
             * read through it, so they only work between those two points.
             */
            public MediaPackage wrappedPackage;

            @Override
            public void setWrappedPackage(MediaPackage wrappedPackage) {
                this.wrappedPackage = wrappedPackage;
            }

            @Override
            public MediaPackageType getType() {
                return wrappedPackage.getType();
            }

            /**
             * Setters are no-ops so downstream cannot alter the metadata; reads keep following the
             * wrapped package.
             */
            @Override
            public void setType(MediaPackageType type) {
                // do nothing
            }

            @Override
            public int getFlags() {
                return wrappedPackage.getFlags();
            }

            @Override
            public void setSize(int size) {
                // do nothing
            }

            @Override
            public Time getTimestamp() {
                return wrappedPackage.getTimestamp();
            }

            @Override
            public void setTimestamp(Time timestamp) {
                // do nothing
            }

            @Override
            public Time getDuration() {
                return wrappedPackage.getDuration();
            }

            @Override
            public void setDuration(Time duration) {
                // do nothing
            }

            @Override
            public ByteBuffer getBuffer() {
                return wrappedPackage.getBuffer();
            }

            @Override
            public CopyableExternalData getExternalData() {
                return wrappedPackage.getExternalData();
            }

            @Override
            public void copyFrom(CopyableExternalData externalData) {
                // do nothing
            }

            @Override
            public boolean allocate() {
                // Nothing to allocate: the buffer is the wrapped package's buffer.
                return true;
            }

            @Override
            public MMediaFormat getMediaFormat() {
                return wrappedPackage.getMediaFormat();
            }

            @Override
            public int getSize() {
                return wrappedPackage.getSize();
            }

            @Override
            public void release() {
                // Releasing the wrapper releases the upstream package it carries, so ownership of
                // a delivered package passes to whoever releases the wrapper; the reference is
                // dropped before the wrapper itself goes back through super.release.
                wrappedPackage.release();
                wrappedPackage = null;
                super.release();
            }
        }
    }

    /**
     * 清空所有数据包队列
     * 在准备和刷新时调用，释放缓存的数据包
     */
    public final void clearQueues() {
        // Every cached package is released under lock, so a dispatchPackage running at the same
        // time cannot add to a queue mid-clear.
        synchronized (lock) {
            for (int i = 0; i < queues.size(); i++) {
                ArrayDeque<MediaPackage> queue = queues.get(i);
                while (!queue.isEmpty()) {
                    queue.pop().release();
                }
            }
        }
    }

    /**
     * 数据包委托接口
     * 用于数据包包装器设置原始包
     */
    public interface MediaPackageDelegate {
        void setWrappedPackage(MediaPackage wrappedPackage);
    }

    /**
     * 释放指定时间之前的数据包
     * 用于清理未选择流中过期的数据包
     * @param time 时间基准
     */
    public final void releasePackagesBefore(Time time) {
        // The caller must hold lock: both call sites do, and the endTime scratch field and the
        // queues are shared.
        for (int i = 0; i < queues.size(); i++) {
            if (i == selectedIndex) {
                continue;
            }
            ArrayDeque<MediaPackage> queue = queues.get(i);
            while (!queue.isEmpty()) {
                MediaPackage packageToCheck = queue.getFirst();
                // Queues are scanned from the head and stop at the first package that ends later,
                // relying on arrival order; with time 100 ms and packages ending at 40, 80 and 120
                // ms, the first two are released and the third stays.
                endTime.set(packageToCheck.getTimestamp());
                endTime.addAssign(packageToCheck.getDuration());
                // recycle the package if it ends no later than the given time
                if (endTime.isLessOrEqual(time)) {
                    ArrayDeque<MediaPackage> holderQueue = queues.get(i);
                    holderQueue.pop().release();
                } else {
                    break;
                }
            }
        }
    }

    /**
     * 新增一个流
     * 创建数据包队列并添加新的输入管脚
     */
    public final void addInputStream() {
        // Queue and new spare pin are added together, so queues.size() always equals
        // inputPins.size() minus one as long as nothing else changes these lists.
        queues.add(new ArrayDeque<MediaPackage>());
        inputPins.add(new AudioStreamSwitchProcessorInputPin(this, inputPins.size()));
    }

    /**
     * 处理接收到的数据包
     * 根据当前选择的流索引决定是转发还是缓存
     * @param streamTime 接收到的数据包
     * @param streamIndex 当前包原始流索引
     * @return 处理结果
     */
    public final ErrorCode dispatchPackage(MediaPackage streamTime, int streamIndex) {
        ErrorCode errorCode;
        // The parameter named streamTime is the incoming package; the Time field of the same name
        // is reached through this.
        synchronized (lock) {
            if (selectionChanged) {
                // A switch clears downstream first, so data from the old stream is discarded
                // before the new stream's backlog arrives.
                outputPin.sendFlush();
                selectionChanged = false;
                // deliver the packages cached for the newly selected stream
                ArrayDeque<MediaPackage> queue = queues.get(selectedIndex);
                while (!queue.isEmpty()) {
                    MediaPackage packageToSend = queue.getFirst();
                    // streamTime ends up as the end of the last backlog package sent, e.g. backlog
                    // ending at 20 and 40 ms leaves 40 ms.
                    this.streamTime.set(packageToSend.getTimestamp());
                    this.streamTime.addAssign(packageToSend.getDuration());
                    errorCode = deliverPackage(packageToSend);
                    // The failed package is still at the head because it is popped only after a
                    // successful delivery; delivered ones are popped without release because the
                    // wrapper now owns them.
                    if (!errorCode.isSuccess()) {
                        return errorCode;
                    }
                    queue.pop();
                }
                // Drops packages in the old stream's queue and the others that end by the
                // backlog's end, e.g. everything ending at or before 40 ms.
                releasePackagesBefore(this.streamTime);
            }
            if (streamIndex != selectedIndex) {
                // it is not selected stream, just cache the package
                queues.get(streamIndex).add(streamTime);
                // Cached packages stay owned by the queue until delivery, clearQueues or
                // releasePackagesBefore releases them.
                return PipelineErrorCode.SUCCESS;
            }
        }
        // The end time is recorded before delivery so the pruning below uses the package just
        // sent.
        this.streamTime.set(streamTime.getTimestamp());
        this.streamTime.addAssign(streamTime.getDuration());
        // outside lock
        errorCode = deliverPackage(streamTime);
        // try to recycle packages which are expired in other streams
        synchronized (lock) {
            // Lock is taken again only for pruning; delivery above runs without it so a blocking
            // downstream does not hold up other inputs or switchStream.
            releasePackagesBefore(this.streamTime);
        }
        return errorCode;
    }

    /**
     * 准备数据包转发环境
     * 清空队列
     */
    @NonNull
    @Override
    public ErrorCode doPrepare() {
        // Packages cached from a previous run are released before the base preparation.
        clearQueues();
        return super.doPrepare();
    }

    /**
     * 发送数据包到下游
     * @param packageToSend 待发送的数据包
     * @return 发送结果
     */
    public final ErrorCode deliverPackage(MediaPackage packageToSend) {
        PackageAllocator allocator = outputPin.getAllocator();
        // The wrapper comes from the output pin's allocator, which createAllocator makes a
        // MediaPackageDelegateAllocator.
        MediaPackage delegatePackage = allocator.get(-1);
        if (delegatePackage == null) {
            // No wrapper while the allocator still runs is an error; once it has stopped, the
            // package is dropped and reported as success.
            if (allocator.isRunning()) {
                return NodeErrorCode.getAllocatorRunningError();
            } else {
                return PipelineErrorCode.SUCCESS;
            }
        }
        // Guards against an allocator other than the delegate allocator, whose packages cannot
        // carry a wrapped package.
        if (!(delegatePackage instanceof MediaPackageDelegate)) {
            return NodeErrorCode.getInvalidPackageError();
        }
        ((MediaPackageDelegate) delegatePackage).setWrappedPackage(packageToSend);
        return outputPin.sendToAllocator(delegatePackage);
    }

    // StreamSwitcher

    /**
     * 切换选择的输入流
     * @param index 目标流索引
     * @return 切换是否成功
     */
    @Override
    public boolean switchStream(int index) {
        // Only indexes of pins that have a package queue are accepted; the switch takes effect
        // when the next package arrives, not here.
        if (index >= 0 && index < queues.size()) {
            MLog.info("AudioStreamSwitchProcessor", "select stream index:" + index);
            synchronized (lock) {
                // Re-selecting the current stream returns true without setting selectionChanged,
                // so no flush or backlog drain happens.
                if (selectedIndex != index) {
                    selectionChanged = true;
                    selectedIndex = index;
                }
                return true;
            }
        }
        return false;
    }
}
