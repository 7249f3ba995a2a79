/*
 * Three choices after reading a decoder output buffer: render, drop or retain it.
 */
package zalnerix.live.core.engine.media.video.decoder;

/**
 * 读取解码输出缓冲后所执行的动作
 */
public enum AsyncVideoDecoder$VideoDecoderCallback$ReadBufferResult {
    RENDER, DROP, RETAIN,
}
