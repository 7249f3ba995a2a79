/*
 * Wraps the GLES20 calls that render nodes need: a GL error check, a native float buffer builder,
 * shader and program creation, and texture creation. Creators log and return 0 on failure.
 * createProgram builds on loadShader, and both texture creators share createTextureName for name
 * generation and sampling parameters. All methods need a current GL context on the calling thread.
 */
package gles;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import log.Logger;

/**
 * OpenGL ES 2 helpers for the render nodes: error checks, programs, float buffers and textures.
 */
public class GlUtils {
    public static final String TAG = "GlUtils";

    /**
     * Logs a pending GL error with the operation before it; true when there was none.
     */
    public static boolean checkGlError(String op) {
        // glGetError returns one pending error flag and clears it, so a single call may leave
        // other flags for later checks.
        int error = GLES20.glGetError();
        if (error != GLES20.GL_NO_ERROR) {
            Logger.e(TAG, op + ": glError 0x" + Integer.toHexString(error));
            return false;
        }
        return true;
    }

    /**
     * A direct, native-order buffer holding the values, positioned at 0.
     */
    public static FloatBuffer createFloatBuffer(float[] values) {
        // Each float takes four bytes, so 8 values give a 32-byte direct buffer. Native byte order
        // matches what GL reads from client memory.
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values);
        // put leaves the position after the last value, and GL reads from the current position, so
        // the buffer is rewound to 0.
        buffer.position(0);
        return buffer;
    }

    /**
     * Compiles one shader; 0 on failure.
     */
    public static int loadShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        checkGlError("glCreateShader type=" + type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] compiled = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);
        if (compiled[0] == 0) {
            Logger.e(TAG, "Could not compile shader " + type + ": " + GLES20.glGetShaderInfoLog(shader));
            // The shader that failed to compile is deleted, so a failure leaves no shader object
            // behind.
            GLES20.glDeleteShader(shader);
            return 0;
        }
        return shader;
    }

    /**
     * Compiles and links a program from the two sources; 0 on failure.
     */
    public static int createProgram(String vertexSource, String fragmentSource) {
        int vertexShader = loadShader(GLES20.GL_VERTEX_SHADER, vertexSource);
        if (vertexShader == 0) {
            return 0;
        }
        int fragmentShader = loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource);
        if (fragmentShader == 0) {
            // The vertex shader is deleted here because no program will take ownership of it.
            GLES20.glDeleteShader(vertexShader);
            return 0;
        }
        int program = GLES20.glCreateProgram();
        checkGlError("glCreateProgram");
        if (program == 0) {
            Logger.e(TAG, "Could not create program");
            return 0;
        }
        GLES20.glAttachShader(program, vertexShader);
        GLES20.glAttachShader(program, fragmentShader);
        GLES20.glLinkProgram(program);
        int[] linked = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linked, 0);
        // Shaders can be deleted right after linking: attached shaders are only flagged for
        // deletion and are freed with the program, so the linked program keeps working.
        GLES20.glDeleteShader(vertexShader);
        GLES20.glDeleteShader(fragmentShader);
        if (linked[0] != GLES20.GL_TRUE) {
            Logger.e(TAG, "Could not link program: " + GLES20.glGetProgramInfoLog(program));
            GLES20.glDeleteProgram(program);
            return 0;
        }
        return program;
    }

    /**
     * An empty GL_TEXTURE_2D texture name with linear filtering and edge clamping.
     */
    public static int createTexture2D() {
        return createTextureName(GLES20.GL_TEXTURE_2D);
    }

    /**
     * A GL_TEXTURE_EXTERNAL_OES texture name, as a SurfaceTexture needs.
     */
    public static int createExternalTexture() {
        return createTextureName(GLES11Ext.GL_TEXTURE_EXTERNAL_OES);
    }

    /**
     * A GL_TEXTURE_2D texture holding the pixels; 0 on failure.
     */
    public static int createTexture(ByteBuffer data, int width, int height, int format) {
        int texture = createTexture2D();
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
        // Internal format and pixel format must be equal in ES 2. data must hold width times
        // height pixels of that format, for example 4 bytes each for GL_RGBA.
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, format, width, height, 0, format, GLES20.GL_UNSIGNED_BYTE, data);
        boolean ok = checkGlError("glTexImage2D");
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        if (!ok) {
            // On an upload error the half-made texture name is deleted before 0 is returned.
            GLES20.glDeleteTextures(1, new int[]{texture}, 0);
            return 0;
        }
        return texture;
    }

    private static int createTextureName(int target) {
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        checkGlError("glGenTextures");
        // Texture parameters apply to the texture bound on target, so it is bound first and target
        // is reset to 0 afterwards.
        GLES20.glBindTexture(target, textures[0]);
        // Linear filtering and edge clamping are also values that GL_TEXTURE_EXTERNAL_OES accepts,
        // so one helper serves both targets.
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glBindTexture(target, 0);
        return textures[0];
    }
}
