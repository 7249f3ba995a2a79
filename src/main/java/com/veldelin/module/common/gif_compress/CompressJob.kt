/*
 * Decodes a source GIF at a reduced size, keeps frames chosen by GIFFrameSampler and re-encodes
 * them to the destination path. run drives this in order: parse, build the decoder, decode every
 * frame, build the encoder, sample, then write. The decoder must come before the encoder because
 * calculateSampleSize stores the scaled size that createEncoder reads. Progress is reported
 * through the listener as start, then either completion or an error.
 */
package com.veldelin.module.common.gif_compress

import android.content.Context
import android.graphics.Bitmap

import com.bumptech.glide.Glide
import com.bumptech.glide.gifdecoder.GifHeader
import com.bumptech.glide.gifdecoder.StandardGifDecoder
import com.bumptech.glide.load.resource.gif.GifBitmapProvider
import com.veldelin.module.common.gif_compress.gifencoder.AnimatedGifEncoder

import java.nio.ByteBuffer

internal class CompressJob(private val context:Context?,private val options: CompressOptions):Runnable {

    /**
     * Fits the first frame inside destWidth by destHeight at its own aspect ratio, stores that
     * scaled size and returns a power-of-two decode step. Example: 1000x1000 into 300x300 gives
     * scale 0.3 and a scaled size of 300x300; the ratio 1000/300 truncates to 3, whose highest one
     * bit is 2.
     */
    private fun calculateSampleSize(frame0Width:Int, frame0Height:Int, destWidth:Int, destHeight:Int):Int{
        val scale = kotlin.math.min(destWidth.toFloat() / frame0Width, destHeight.toFloat() / frame0Height)
        scaledWidth = roundHalfUp((scale * frame0Width).toDouble())
        scaledHeight = roundHalfUp((scale * frame0Height).toDouble())
        val inSampleSize = (frame0Width / scaledWidth).coerceAtLeast(frame0Height / scaledHeight)
        return kotlin.math.max(1, inSampleSize.takeHighestOneBit())
    }

    private fun createDecoder(header: GifHeader, rawData: ByteBuffer, metadata:GIFMetadata): StandardGifDecoder {
        val context = this.context?:throw IllegalArgumentException("Context can not be null.")
        val inSampleSize = calculateSampleSize(metadata.width, metadata.height, options.destWidth, options.destHeight)
        val decoder = StandardGifDecoder(GifBitmapProvider(Glide.get(context).bitmapPool))
        decoder.setData(header, rawData, inSampleSize)
        return decoder
    }

    private fun createEncoder():AnimatedGifEncoder{
        // Maps quality to its base-2 logarithm, truncated, minus one; for example, quality 20
        // gives about 4.32, which truncates to 4 and becomes 3.
        val quality = (kotlin.math.ln(options.quality.toDouble()) / kotlin.math.ln(2.0)).toInt() -1
        val encoder = AnimatedGifEncoder()
        encoder.setQuality(quality)
        encoder.setSize(scaledWidth, scaledHeight)
        encoder.setFrameRate(options.frameRate)
        encoder.setRepeat(0)
        return encoder
    }

    private fun  extractFrames(decoder: StandardGifDecoder):List<Bitmap>{
        val frames = mutableListOf<Bitmap>()
        repeat(decoder.frameCount){
            // advance comes before each nextFrame so that reading starts at the first frame; a
            // frame that comes back null is skipped.
            decoder.advance()
            decoder.nextFrame?.let { bitmap ->
                frames.add(bitmap)
            }
        }
        return frames
    }

    private fun writeGif(encoder:AnimatedGifEncoder, frames: List<Bitmap>){
        encoder.start(options.destUri?.path!!)
        for (frame in frames) {
            encoder.addFrame(frame)
        }
        encoder.finish()
        options.listener?.onCompleted()
    }

    private fun sampleFrames(sampler: GIFFrameSampler, size:Int, src: List<Bitmap>):List<Bitmap>{
        val frames = mutableListOf<Bitmap>()
        // The sampler is asked once for each source index, in order, so its decisions follow the
        // original frame sequence.
        repeat(size){
            val frame = if(sampler.shouldKeepFrame()) src[it] else null
            frame?.let {
                frames.add(it)
            }
        }
        return frames
    }

    /**
     * Must be called in the background
     */
    override fun run() {
        // onStart runs outside the try. Any later exception, such as a null sourceUri, context or
        // destination path, goes to onError and is not propagated.
        options.listener?.onStart()
        try {
            val gifParser = GIFMetadataParser()
            val gifMetadata = gifParser.parse(options.sourceUri!!)
            val rawGifHeader = gifParser.header
            val rawGifData = gifParser.rawData
            val frames = extractFrames(createDecoder(rawGifHeader, rawGifData, gifMetadata))
            val encoder = createEncoder()
            val sampledFrames = sampleFrames(
                GIFFrameSampler(gifMetadata.frameRate, options.frameRate),
                gifMetadata.frameCount, frames)
            writeGif(encoder, sampledFrames)
        } catch (e: Exception) {
            options.listener?.onError(e)
        }
    }

    /**
     * These are set as a side effect of calculateSampleSize and stay 0 until it runs.
     */
    private var scaledWidth:Int = 0
    private var scaledHeight:Int = 0

    // Rounds half up by adding 0.5 and truncating
    private fun roundHalfUp(value: Double): Int = (value + 0.5).toInt()

}
