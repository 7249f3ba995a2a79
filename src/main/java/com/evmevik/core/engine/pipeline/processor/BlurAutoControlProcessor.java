/*
 * Passes video packages through unchanged and uses each one as the moment to update the attached
 * blur controller. When a controller is set and FUAIKit.d().f(FUAITYPE_FACEPROCESSOR) returns
 * true, the controller is enabled exactly when FUAIKit.d().g() returns zero or less.
 */
package com.evmevik.core.engine.pipeline.processor;

import androidx.annotation.NonNull;

import com.faceunity.core.enumeration.FUAITypeEnum;
import com.faceunity.core.faceunity.FUAIKit;
import com.evmevik.core.engine.pipeline.ErrorCode;
import com.evmevik.core.engine.pipeline.MediaPackage;
import com.evmevik.core.engine.pipeline.base.errorcode.PipelineErrorCode;
import com.evmevik.core.engine.pipeline.nodeinterfaces.BlurController;

/**
 * 模糊自动控制处理器
 *
 * 根据人脸检测结果动态控制模糊效果的启用/禁用。
 * 人脸处理器可用时，未检测到人脸则启用模糊，检测到人脸则禁用模糊。
 */
public class BlurAutoControlProcessor extends AbstractProcessorInPlace {
    /**
     * 模糊控制器引用
     */
    public BlurController blurController;

    /**
     * 构造函数
     * @param name 节点名称
     */
    public BlurAutoControlProcessor(String name) {
        // Uses the UP_STREAM allocation rule; packages are not modified.
        super(name, AllocateRule.UP_STREAM);
    }

    /**
     * 创建输入管脚
     * @return BlurAutoControlProcessorInputPin实例
     */
    @Override
    public AbstractProcessorWithSharedAllocatorInputPin createInputPin() {
        return new BlurAutoControlProcessorInputPin(this, 0);
    }

    /**
     * 创建输出管脚
     * @return BlurAutoControlProcessorOutputPin实例
     */
    @Override
    public AbstractProcessorWithSharedAllocatorOutputPin createOutputPin() {
        return new BlurAutoControlProcessorOutputPin(this, 0);
    }

    /**
     * 处理媒体包
     * 检查当前人脸数量并更新模糊控制器状态
     * @param packageToProcess 待处理的媒体包
     * @return 总是返回SUCCESS
     */
    @Override
    public ErrorCode processInPlace(MediaPackage packageToProcess) {
        // The field is read once into a local, so a concurrent setBlurController(null) between the
        // check and the call has no effect on this package.
        BlurController current = blurController;
        if (current != null && FUAIKit.d().f(FUAITypeEnum.FUAITYPE_FACEPROCESSOR)) {
            // Example: g() returning 0 enables the controller, returning 2 disables it; when the f
            // check fails, the controller keeps its previous state.
            current.setEnabled(FUAIKit.d().g() <= 0);
        }
        return PipelineErrorCode.SUCCESS;
    }

    /**
     * 设置模糊控制器
     * @param blurController 模糊控制器实例
     */
    public void setBlurController(BlurController blurController) {
        // May be null, in which case processInPlace leaves blur untouched.
        this.blurController = blurController;
    }

    /**
     * 输入管脚实现（无自定义逻辑）
     */
    public static class BlurAutoControlProcessorInputPin extends AbstractProcessorInPlaceInputPin {
        public BlurAutoControlProcessorInputPin(@NonNull BlurAutoControlProcessor processor, int pinIndex) {
            super(processor, pinIndex);
        }
    }

    /**
     * 输出管脚实现（无自定义逻辑）
     */
    public static class BlurAutoControlProcessorOutputPin extends AbstractProcessorInPlaceOutputPin {
        public BlurAutoControlProcessorOutputPin(@NonNull BlurAutoControlProcessor processor, int pinIndex) {
            super(processor, pinIndex);
        }
    }
}
