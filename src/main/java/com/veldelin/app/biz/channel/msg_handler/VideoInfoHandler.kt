/*
 * Answers video-info channel requests by dispatching on the request type: 1 renders a video frame
 * as JPEG bytes and 2 reads the duration metadata. Both run in launched coroutines and reply
 * through sendResponse. sendResponse builds a PbLocalVideoInfoResp with optional params and data,
 * then posts the encoded bytes to the main looper through the shared mainHandler. Failures and
 * unknown types reply with code -1, plus a "msg" param where one is available.
 */
package com.veldelin.app.biz.channel.msg_handler

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Handler
import android.os.Looper
import app.analytics.ContextHolder
import app.util.LogUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import com.evmevik.common.ext.CoroutineExt
import com.evmevik.common.utils.ServiceLocator
import com.veldelin.module.service.channel_msg.handler.ChannelMsgHandler
import com.o2.main.proto.local.PbLocalMsgType
import com.o2.main.proto.local.PbLocalVideoInfoReq
import com.o2.main.proto.local.PbLocalVideoInfoResp
import java.io.ByteArrayOutputStream
import java.io.File
import okio.ByteString
import okio.ByteString.Companion.toByteString

class VideoInfoHandler : ChannelMsgHandler {

    override fun handleMessage(
        data: ByteString, result: (ByteArray?) -> Unit
    ) {
        val req = PbLocalVideoInfoReq.ADAPTER.decode(data)
        // Non-positive types are answered directly on the calling thread, unlike every other
        // reply, which is posted through mainHandler.
        if (req.type <= 0) {
            val resp = PbLocalVideoInfoResp(-1).encodeByteString()
                .toByteArray()
            result(resp)
            return
        }
        // Any other positive type falls to the else branch and also gets -1.
        when (req.type) {
            1 -> getThumbnail(req.params, result)
            2 -> getDuration(req.params, result)
            else -> sendResponse(-1, result = result)
        }
    }

    /**
     * Replies with a "duration" param holding the raw metadata string, in milliseconds (e.g.
     * "12345"); absent metadata gives "0".
     */
    fun getDuration(params: Map<String, String>, result: (ByteArray?) -> Unit) {
        CoroutineExt.launch {
            try {
                val path = params["uri"] ?: ""
                if (path.isBlank()) {
                    sendResponse(
                        -1,
                        mapOf("msg" to "uri is empty"),
                        result = result
                    )
                    return@launch
                }
                val mediaMetadataRetriever = MediaMetadataRetriever()
                // The inner try/finally releases the retriever whether setDataSource and
                // extraction succeed or throw; the outer catch then turns the exception into a -1
                // reply.
                val duration = try {
                // The uri param is treated as a local file path and wrapped into a file Uri.
                val fromFile = Uri.fromFile(File(path))
                val contextHolder =
                    ServiceLocator.get(ContextHolder::class.java)
                mediaMetadataRetriever.setDataSource(
                    contextHolder.getContext(), fromFile
                )
                    mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION) ?: "0"
                } finally {
                    mediaMetadataRetriever.release()
                }
                sendResponse(0, mapOf("duration" to duration), result = result)
            } catch (e: Exception) {
                LogUtils.error(
                    "VideoInfoHandler", "getDuration error: ${e.message}"
                )
                sendResponse(
                    -1, mapOf("msg" to (e.message ?: "")), result = result
                )
            }
        }
    }

    /**
     * Renders one frame at the path in params["uri"] and replies with its JPEG bytes as data, with
     * no params.
     */
    fun getThumbnail(params: Map<String, String>, result: (ByteArray?) -> Unit) {
        CoroutineExt.launch {
            try {
                val path = params["uri"] ?: ""
                if (path.isBlank()) {
                    sendResponse(
                        -1,
                        mapOf("msg" to "uri is empty"),
                        result = result
                    )
                    return@launch
                }
                // Defaults are 150x150, quality 95 and frame 0; a non-numeric value throws
                // NumberFormatException, which is caught below as a -1 reply.
                val width = params["width"]?.toInt() ?: 150
                val height = params["height"]?.toInt() ?: 150
                val quality = params["quality"]?.toInt() ?: 95
                val frameNumber = params["frame"]?.toInt() ?: 0
                val contextHolder =
                    ServiceLocator.get(ContextHolder::class.java)
                // Glide reads the frame option as a time in microseconds; submit(width,
                // height).get() blocks this coroutine until decoding finishes, and the path
                // signature keys the cache by path.
                val bitmap = Glide.with(contextHolder.getContext())
                    .asBitmap()
                    .apply(RequestOptions().frame(frameNumber.toLong()).priority(Priority.IMMEDIATE))
                    .load(path)
                    .signature(ObjectKey(path))
                    .submit(width, height)
                    .get()

                val stream = ByteArrayOutputStream()
                // Quality goes straight to compress, which accepts 0 to 100.
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream)
                sendResponse(0, bytes = stream.toByteArray(), result = result)
            } catch (e: Exception) {
                LogUtils.error(
                    "VideoInfoHandler", "getThumbnail error: ${e.message}"
                )
                sendResponse(
                    -1, mapOf("msg" to (e.message ?: "")), result = result
                )
            }
        }
    }

    // 统一响应发送
    fun sendResponse(
        code: Int, params: Map<String, String>? = null, bytes: ByteArray? = null,
        result: (ByteArray?) -> Unit
    ) {
        // A success code 0 is rewritten to 1 before the reply is built, so callers passing 0 send
        // code 1; -1 passes through unchanged.
        if (code == 0) {
            sendResponse(
                1, params, bytes, result
            )
            return
        }
        // Each optional field is set only when given: bytes become data and params become the
        // params map.
        val resp = PbLocalVideoInfoResp(code).let {
            if (bytes != null) it.copy(
                data = bytes.toByteString()
            ) else it
        }.let {
            if (params != null) it.copy(
                params = params
            ) else it
        }
        // The result callback always runs on the main thread, whichever coroutine produced the
        // reply.
        mainHandler.post { result(resp.encodeByteString().toByteArray()) }
    }

    override fun type() = PbLocalMsgType.PbLocalMsgType_VIDEO_INFO

    /**
     * A single Handler on the main looper, shared by all instances for posting replies.
     */
    companion object {
        @JvmField
        val mainHandler = Handler(Looper.getMainLooper())
    }
}
