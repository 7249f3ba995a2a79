/*
 * Compresses a GIF on request and repeats with smaller targets until the output fits the requested
 * byte size. handleMessage decodes the request and calls compressGif, which prepares the sink file
 * and starts GIFCompressor with a GifCompressCallback. On completion the callback parses the
 * output and either replies with success and the final dimensions, or scales every target by 0.75
 * and calls compressGif again with the same result callback. compressCount is shared handler state
 * counting attempts; a success or size-failure reply resets it to 1.
 */
package com.veldelin.module.service.channel_msg.handler

import android.net.Uri
import com.evmevik.common.utils.ServiceLocator
import com.o2.main.proto.local.PbLocalGifCompressReq
import com.o2.main.proto.local.PbLocalGifCompressResp
import com.o2.main.proto.local.PbLocalMsgType
import app.analytics.ContextHolder
import com.veldelin.module.common.gif_compress.CompressListener
import com.veldelin.module.common.gif_compress.CompressOptions
import com.veldelin.module.common.gif_compress.GIFCompressor
import com.veldelin.module.common.gif_compress.GIFMetadataParser
import app.util.LogUtils
import okio.ByteString
import com.evmevik.offline_resource.utils.FileUtils
import com.veldelin.module.common.gif_compress.utils.ConvertUtils
import java.io.File

class GifCompressHandler : ChannelMsgHandler {
    val context = ServiceLocator.instance.getRequired(ContextHolder::class.java).getContext()
    /**
     * Attempt number of the current chain, read only by the completion log; as a single field on
     * the handler, overlapping requests share it.
     */
    var compressCount = 1
    override fun type(): PbLocalMsgType = PbLocalMsgType.PbLocalMsgType_GIF_COMPRESS

    override fun handleMessage(data: ByteString, result: (ByteArray?) -> Unit) {
        val req = PbLocalGifCompressReq.ADAPTER.decode(data)
        LogUtils.info(TAG, "onHandle: $req")
        compressGif(req, result)
    }



    /**
     * The callback sends code 1 for success and 0 for failure; a null msg is sent as an empty
     * string.
     */
    fun sendResponse(code: Int, msg: String? = null, result: (ByteArray?) -> Unit, params: Map<String, String> = emptyMap()) {
        val resp = PbLocalGifCompressResp(code, msg ?: "", params)
        result.invoke(resp.encodeByteString().toByteArray())
    }

    class GifCompressCallback(private val file: File,  private val handler: GifCompressHandler, private val request: PbLocalGifCompressReq, private val result: (ByteArray?) -> Unit) : CompressListener {
        override fun onStart() {}

        override fun onCompleted() {
            val analyzer = GIFMetadataParser()
            val fileUri = Uri.parse(file.absolutePath)
            val info = analyzer.parse(fileUri)
            val compressedSize = ConvertUtils.toFileSize(info.size)
            val compressedFrameCount = info.frameCount.toString()
            val compressedDuration = ConvertUtils.formatDuration(info.duration, 5)
            val compressedFps = info.frameRate.toString()
            val compressedWidth = info.width.toString()
            val compressedHeight = info.height.toString()
            val compressedColor = info.color.toString()
            LogUtils.info(
                TAG, "Gif compress done: " +
                        "compressCount = " + handler.compressCount  + ", " +
                        "compressedSize = " + compressedSize + ", " +
                        "compressedFrameCount = " + compressedFrameCount + ", " +
                        "compressedDuration = " + compressedDuration + ", " +
                        "compressedFps = " + compressedFps + ", " +
                        "compressedWidth = " + compressedWidth + ", " +
                        "compressedHeight = " + compressedHeight + ", " +
                        "compressedColor = " + compressedColor
            )

            // An output larger than the target starts another pass with all targets at 75%; e.g.
            // width 400, height 300 and size 100000 become 300, 225 and 75000.
            if (info.size > request.target_file_size) {
                val srcFilePath = request.src_file_path
                val sinkFilePath = request.sink_file_path
                val targetWidth = (request.target_width * 0.75).toInt()
                val targetHeight = (request.target_height * 0.75).toInt()
                val targetFrameRate = (request.target_frame_rate * 0.75).toInt()
                val targetGctSize = (request.target_gct_size * 0.75).toInt()
                val targetFileSize = (request.target_file_size * 0.75).toInt()
                // Gives up when the size target truncates to zero, or a positive width or height
                // target would shrink to zero; e.g. a size target of 1 becomes 0 and ends with
                // code 0.
                if (targetFileSize <= 0 ||
                    (targetWidth <= 0 && request.target_width > 0) ||
                    (targetHeight <= 0 && request.target_height > 0)
                ) {
                    LogUtils.error(TAG, "Gif compress failed: target file size not reached")
                    handler.compressCount = 1
                    handler.sendResponse(0, "Target file size not reached", result)
                    return
                }
                val newRequest = PbLocalGifCompressReq(
                    srcFilePath,
                    sinkFilePath,
                    targetWidth,
                    targetHeight,
                    targetFrameRate,
                    targetGctSize,
                    targetFileSize
                )
                // The new request keeps the original source and sink paths, so each pass
                // compresses from the original source, not the previous output.
                handler.compressCount++
                handler.compressGif(newRequest, result)
            } else {
                handler.compressCount = 1
                val params = mapOf(
                    "compressedWidth" to compressedWidth,
                    "compressedHeight" to compressedHeight
                )
                handler.sendResponse(1, "Compress successfully!", result, params)
            }
        }

        /**
         * The exception message may be null, and is then sent as an empty string.
         */
        override fun onError(exception: Exception) {
            LogUtils.error(TAG, "Gif compress failed: exception=$exception")
            handler.sendResponse(0, exception.message, result)
        }
    }

    /**
     * Each call builds fresh options and a new callback bound to this request, so the callback
     * compares against its own pass's targets; target_gct_size is passed as the quality option.
     */
    fun compressGif(request: PbLocalGifCompressReq, result: (ByteArray?) -> Unit) {
        val srcFilePath = request.src_file_path
        val sinkFilePath = request.sink_file_path
        val file = File(sinkFilePath)
        FileUtils.createFile(file)
        LogUtils.info(TAG, "create sink file: ${file.absolutePath}")

        val options = CompressOptions()
        options.sourceUri = Uri.parse(srcFilePath)
        options.destUri = Uri.parse(file.absolutePath)
        options.destWidth = request.target_width
        options.destHeight = request.target_height
        options.frameRate = request.target_frame_rate
        options.quality = request.target_gct_size
        options.listener = GifCompressCallback(file,  this, request, result)
        LogUtils.info(TAG, "startCompress: init options = $options")
        GIFCompressor.compress(context, options)
    }
    companion object {
        private const val TAG = "GifCompressHandler"
    }
}
