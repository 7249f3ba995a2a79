package com.veldelin.module.service.agora

import io.agora.capture.video.camera.CameraVideoManager
import io.agora.rtc.mediaio.IVideoSource

/**
 * The custom video source handed to the engine: the frames come from this camera manager, after
 * its effect pre- and post-processors, instead of the engine's own capture.
 */
class AgoraVideoSource(val cameraManager: CameraVideoManager) : IVideoSource
