/*
 * Wraps the GLES20 calls that set up rendering objects on the thread whose EGL context is current:
 * compiling and linking shader programs, making direct buffers for vertex data, and creating
 * textures. Each GL step is followed by checkGlError, which reads and logs the pending error flag
 * so a failure is tied to the call just made. The creation helpers return 0 instead of throwing,
 * which is also GL's name for no object, so callers test results against 0. createProgram builds
 * on loadShader, and createTexture on setTextureParameters.
 */
package com.evmevik.core.engine.media.gles.util;

import android.opengl.GLES20;

import com.evmevik.core.base._Core_;
import com.evmevik.core.engine.log.MLog;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Small OpenGL ES 2 helpers: error checks, shader programs, buffers and textures.
 */
public class GlUtil implements _Core_ {

    public static final String TAG = "GlUtil";

    /**
     * Private so the class is used only through its static helpers.
     */
    private GlUtil() {
    }

    /**
     * Logs a pending GL error together with the operation that preceded it; true when there was
     * none.
     */
    public static boolean checkGlError(String op) {
        // glGetError returns one pending flag and clears it, so each check reports only what
        // happened since the previous one.
        int error = GLES20.glGetError();
        if (error != GLES20.GL_NO_ERROR) {
            MLog.error(TAG, op + ": glError 0x" + Integer.toHexString(error));
            return false;
        }
        return true;
    }

    /**
     * A direct, native-order buffer holding the values, positioned at 0.
     */
    public static FloatBuffer createFloatBuffer(float[] coords) {
        // Float.SIZE / Byte.SIZE is 32 / 8 = 4 bytes per value, so 8 coordinates take 32 bytes.
        // The buffer is direct and in the device's byte order so GL reads the floats as laid out.
        ByteBuffer bb = ByteBuffer.allocateDirect(coords.length * Float.SIZE / Byte.SIZE);
        bb.order(ByteOrder.nativeOrder());
        FloatBuffer fb = bb.asFloatBuffer();
        fb.put(coords);
        // put leaves the position after the last value; resetting it to 0 lets a GL call read from
        // the first one.
        fb.position(0);
        return fb;
    }

    /**
     * Compiles one shader; 0 on failure.
     */
    public static int loadShader(int shaderType, String source) {
        int shader = GLES20.glCreateShader(shaderType);
        // A create failure is only logged; the compile status below decides the result.
        checkGlError("glCreateShader type=" + shaderType);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] compiled = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);
        // A status of 0 means compilation failed. The shader is deleted so a failed call leaves no
        // GL object behind.
        if (compiled[0] == 0) {
            MLog.error(TAG, "Could not compile shader " + shaderType + ": " + GLES20.glGetShaderInfoLog(shader));
            GLES20.glDeleteShader(shader);
            shader = 0;
        }
        return shader;
    }

    /**
     * Compiles and links the two shaders into a program; 0 on failure.
     */
    public static int createProgram(String vertexSource, String fragmentSource) {
        int vertexShader = loadShader(GLES20.GL_VERTEX_SHADER, vertexSource);
        if (vertexShader == 0) {
            return 0;
        }
        int pixelShader = loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource);
        // The vertex shader already compiled is deleted before returning, so a failed fragment
        // shader leaves nothing behind.
        if (pixelShader == 0) {
            GLES20.glDeleteShader(vertexShader);
            return 0;
        }
        int program = GLES20.glCreateProgram();
        checkGlError("glCreateProgram");
        if (program == 0) {
            MLog.error(TAG, "Could not create program");
            return 0;
        }
        GLES20.glAttachShader(program, vertexShader);
        checkGlError("glAttachShader");
        GLES20.glAttachShader(program, pixelShader);
        checkGlError("glAttachShader");
        GLES20.glLinkProgram(program);
        int[] linkStatus = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linkStatus, 0);
        // The shaders are no longer needed once linked into the program.
        GLES20.glDeleteShader(vertexShader);
        GLES20.glDeleteShader(pixelShader);
        // On a failed link the program is deleted and 0 returned; the shaders are already deleted
        // in both cases.
        if (linkStatus[0] != GLES20.GL_TRUE) {
            MLog.error(TAG, "Could not link program: " + GLES20.glGetProgramInfoLog(program));
            GLES20.glDeleteProgram(program);
            program = 0;
        }
        return program;
    }

    /**
     * Creates a GL_TEXTURE_2D texture holding the given pixels; 0 on failure.
     */
    public static int createTexture(ByteBuffer data, int width, int height, int format) {
        int[] textureHandles = new int[1];
        // glGenTextures writes one new texture name into the one-element array.
        GLES20.glGenTextures(1, textureHandles, 0);
        int textureHandle = textureHandles[0];
        checkGlError("glGenTextures");
        // Parameters and pixels apply to whatever texture is bound, so the bind must come first.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureHandle);
        setTextureParameters(GLES20.GL_TEXTURE_2D);
        // format is both the internal and the source format, with one unsigned byte per channel,
        // so GL_RGBA at 4x2 reads 4 * 2 * 4 = 32 bytes from data.
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, format, width, height, 0, format, GLES20.GL_UNSIGNED_BYTE, data);
        // The error is read right after the upload, before unbinding, so it belongs to
        // glTexImage2D.
        boolean ok = checkGlError("glTexImage2D");
        // The target is left unbound whether or not the upload worked.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        if (!ok) {
            GLES20.glDeleteTextures(1, textureHandles, 0);
            return 0;
        }
        return textureHandle;
    }

    /**
     * Linear filtering and edge clamping for the texture bound to target.
     */
    public static void setTextureParameters(int target) {
        // Linear filtering with no mipmap mode keeps the texture complete without mipmaps, and
        // edge clamping is what ES 2 requires for non-power-of-two sizes.
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        checkGlError("glTexParameter");
    }
}
