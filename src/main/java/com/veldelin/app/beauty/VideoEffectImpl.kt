/*
 * Keeps beauty and filter settings in two separately locked maps and rebuilds a FaceBeauty from
 * both whenever prepare succeeds or markFaceBeautyChanged runs. The current makeup and sticker are
 * held so they can be swapped or removed later. prepare must succeed before anything renders:
 * until then processTexture returns its input and markFaceBeautyChanged does nothing.
 */
package com.veldelin.app.beauty

import app.util.LogUtils
import com.faceunity.core.entity.FURenderInputData
import com.faceunity.core.enumeration.FUAITypeEnum
import com.faceunity.core.enumeration.FUInputTextureEnum
import com.faceunity.core.faceunity.FUAIKit
import com.faceunity.core.faceunity.FURenderKit
import com.faceunity.core.model.facebeauty.FaceBeauty
import com.faceunity.core.model.makeup.SimpleMakeup
import com.faceunity.core.model.prop.Prop
import com.veldelin.module.service.video_effect.ISPVideoEffect
import com.veldelin.module.service.video_effect.PrepareCallback
import com.veldelin.module.service.video_effect.VideoDeviceLevel
import java.io.File

/**
 * Beauty, makeup and sticker effects on camera frames through the FaceUnity render kit. It is
 * looked up by name (the "beauty" module): prepare loads the face model and the beauty bundle,
 * and frames are processed only once that has succeeded.
 */
class VideoEffectImpl : ISPVideoEffect {
    private val tag = "VideoEffectImpl"

    /**
     * Written only after the beauty bundle has been applied, and never reset to false here. It is
     * volatile so a thread calling processTexture or hasPrepared sees the write made in prepare.
     */
    @Volatile
    private var prepared = false

    /**
     * Settings only accumulate: putAll overwrites keys with new values, and no key is ever
     * removed. Each map is also its own lock.
     */
    private val beautyParams = HashMap<String, String>()
    private val filterParams = HashMap<String, String>()

    /**
     * Enabling and the stored makeup are independent. setMakeup stores a makeup even while
     * disabled, and a later enableMakeUp(true) applies it, which is null if none was ever set.
     */
    private var makeupEnabled = false
    private var makeup: SimpleMakeup? = null

    private var sticker: Prop? = null

    /**
     * The first path is the face model, the second the beauty bundle; both files must exist.
     */
    override fun prepare(beautyLicence: String, filterLicence: String, prepareCallback: PrepareCallback) {
        // Both paths are checked before any render kit call. On failure the callback gets -1,
        // prepared stays false, and prepare can be called again.
        if (!File(beautyLicence).exists() || !File(filterLicence).exists()) {
            LogUtils.error(tag, "prepare: bundle missing, $beautyLicence $filterLicence")
            prepareCallback.onFailure(-1, "bundle not found")
            return
        }
        // The face model path is given to FUAIKit for the face-processor type. A false result from
        // the check on that type ends prepare with -2, leaving prepared false.
        FUAIKit.d().h(beautyLicence, FUAITypeEnum.FUAITYPE_FACEPROCESSOR)
        if (!FUAIKit.d().f(FUAITypeEnum.FUAITYPE_FACEPROCESSOR)) {
            prepareCallback.onFailure(-2, "face model not loaded")
            return
        }
        // The FaceBeauty is built from the current maps, so settings made before prepare take
        // effect here. prepared is set only after this step, so frames are not rendered earlier.
        FURenderKit.f().s(faceBeauty())
        prepared = true
        LogUtils.info(tag, "prepare success, sdk ${FURenderKit.f().k()}")
        prepareCallback.onSuccess()
    }

    override fun hasPrepared(): Boolean = prepared

    override fun getDeviceLevel(): Int = VideoDeviceLevel.INSTANCE.getDeviceLevel()

    /**
     * Faces tracked in the current frame.
     */
    override fun checkFaceRecognition(): Int = FUAIKit.d().g()

    /**
     * Merges into the stored settings: with {a=1} stored, passing {b=2} leaves {a=1, b=2}. Nothing
     * reaches the render kit until markFaceBeautyChanged or prepare.
     */
    override fun updateBeautyParams(map: Map<String, String>) {
        synchronized(beautyParams) {
            beautyParams.putAll(map)
        }
    }

    override fun updateFilterParams(map: Map<String, String>) {
        synchronized(filterParams) {
            filterParams.putAll(map)
        }
    }

    /**
     * Hands the beauty settings to the render kit again after they changed.
     */
    override fun markFaceBeautyChanged() {
        // Before prepare this is a no-op, but the changed maps are kept and picked up when prepare
        // builds the first FaceBeauty.
        if (prepared) {
            FURenderKit.f().s(faceBeauty())
        }
    }

    /**
     * The beauty and filter settings under their keys: a value that reads as a number as that
     * number (blur_level "6" is 6.0), any other (a filter's name) as it is.
     */
    private fun faceBeauty(): FaceBeauty {
        val faceBeauty = FaceBeauty()
        // The beauty map is read before the filter map, and each is locked only while it is being
        // copied, so updates to the other map can run meanwhile.
        for (params in listOf(beautyParams, filterParams)) {
            synchronized(params) {
                params.forEach { (key, value) -> faceBeauty.setParam(key, value.toDoubleOrNull() ?: value) }
            }
        }
        return faceBeauty
    }

    override fun enableMakeUp(enable: Boolean) {
        makeupEnabled = enable
        // Disabling hands null to the kit, and enabling hands over whatever makeup is stored at
        // that moment.
        FURenderKit.f().v(if (enable) makeup else null)
    }

    override fun setMakeup(path: String, intensity: Double, shade: Double) {
        // A new SimpleMakeup replaces the previous one every time, but it is passed to the kit
        // only while makeup is enabled.
        makeup = SimpleMakeup(path, intensity, shade)
        if (makeupEnabled) {
            FURenderKit.f().v(makeup)
        }
    }

    /**
     * An empty path removes the current sticker.
     */
    override fun setSticker(path: String) {
        // The old sticker, if any, is handled before the field is cleared, so an empty path leaves
        // no sticker held. A non-empty path always creates a fresh Prop.
        sticker?.let { FURenderKit.f().i().g(it) }
        sticker = null
        if (path.isNotEmpty()) {
            sticker = Prop(path).also { FURenderKit.f().i().c(it) }
        }
    }

    /**
     * Renders the effects on a camera (OES) texture; before prepare the texture passes unchanged.
     */
    override fun processTexture(textureId: Int, texFormat: Int, width: Int, height: Int, rotation: Int): Int {
        // Before prepare the input texture id is returned unchanged, and nothing is rendered.
        if (!prepared) return textureId
        val input = FURenderInputData(width, height)
        // The input texture is marked as an external OES texture of the given width and height.
        input.j(FURenderInputData.FUTexture(FUInputTextureEnum.FU_ADM_FLAG_EXTERNAL_OES_TEXTURE, textureId))
        // If any step of the result chain yields null, the original textureId is returned instead.
        return FURenderKit.f().m(input).a()?.b() ?: textureId
    }
}
