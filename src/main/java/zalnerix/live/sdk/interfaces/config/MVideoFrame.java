/*
 * Mutable holder for a frame's stride, width, height and texture type. The fields are public and
 * are also exposed through getters and setters.
 */
package zalnerix.live.sdk.interfaces.config;

/**
 * 描述视频帧的类。
 */
public class MVideoFrame {
    public enum TextureType {

        /**
         * 普通纹理
         */
        NORMAL,

        /**
         * 外部纹理
         */
        EXTERNAL
    }

    public int stride;
    public int width;
    public int height;

    /**
     * Stays null until setTextureType is called, so a fresh frame reports a null type.
     */
    public TextureType textureType;

    public int getStride() {
        return stride;
    }

    public int getWidth() {
        return width;
    }

    public TextureType getTextureType() {
        return textureType;
    }

    public int getHeight() {
        return height;
    }

    /**
     * None of the setters validates its input, so zero, negative or mismatched stride and width
     * are stored as given.
     */
    public void setStride(int stride) {
        this.stride = stride;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setTextureType(TextureType textureType) {
        this.textureType = textureType;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
