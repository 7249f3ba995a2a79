/*
 * Mutable description of a video frame: its size, its rotation, and whether its texture is normal
 * or external. Getters and setters wrap the public fields.
 */
package com.evmevik.sdk.interfaces.config;

public class MVideoFrame {
    public int width;
    public int height;
    /**
     * Tells ordinary textures apart from external ones; textureType stays null until it is set,
     * while width, height and rotation start at 0.
     */
    public enum TextureType{
       NORMAL,
       EXTERNAL
    }
    public TextureType textureType;
    public int rotation;

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }


    public TextureType getTextureType() {
        return textureType;
    }

    public int getRotation() {
        return rotation;
    }


    public void setHeight(int height) {
        this.height = height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setTextureType(TextureType textureType) {
        this.textureType = textureType;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }
}
