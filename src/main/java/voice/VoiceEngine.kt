package voice

import com.veldelin.module.service.media.AgoraRtcEngine

/**
 * The engine of voice rooms (media server type 2); other server types go through
 * VideoCallController.
 */
interface VoiceEngine : AgoraRtcEngine
