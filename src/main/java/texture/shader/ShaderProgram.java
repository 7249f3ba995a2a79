/*
 * Compiles and holds one GL program, reuses the existing handle when createProgram is called again
 * with identical sources, and runs attribute and uniform lookups against that handle.
 */
package texture.shader;

import android.opengl.GLES20;

import gles.GlUtils;

/**
 * OpenGL实例类
 */
public class ShaderProgram {

    public String vertexShaderSource;
    public String fragmentShaderSource;

    /**
     * -1 before any build, 0 after deleteProgram, positive while a program exists.
     */
    public int programHandle = -1;

    public int getAttribLocation(String name) {
        return GLES20.glGetAttribLocation(programHandle, name);
    }

    public int getUniformLocation(String name) {
        return GLES20.glGetUniformLocation(programHandle, name);
    }

    public boolean createProgram(String vertexShaderSource, String fragmentShaderSource) {
        // The stored source starts as null, which never equals a new source, so the first call
        // compiles; after deleteProgram the handle check forces a rebuild.
        if (vertexShaderSource.equals(this.vertexShaderSource) &&
                fragmentShaderSource.equals(this.fragmentShaderSource) &&
                programHandle > 0) {
            return true;
        }
        GlUtils.checkGlError("createProgram start");
        programHandle = GlUtils.createProgram(vertexShaderSource,
                fragmentShaderSource);
        // On failure the previous sources stay stored while the handle holds the failed result, so
        // the next call tries again.
        if (programHandle > 0) {
            this.vertexShaderSource = vertexShaderSource;
            this.fragmentShaderSource = fragmentShaderSource;
            return true;
        } else {
            return false;
        }
    }

    public void deleteProgram() {
        if (programHandle > 0) {
            GLES20.glDeleteProgram(programHandle);
            GlUtils.checkGlError("glDeleteProgram");
            programHandle = 0;
        }
    }

    public void useProgram() {
        GLES20.glUseProgram(programHandle);
        GlUtils.checkGlError("glUseProgram");
    }

    public void unuseProgram() {
        GLES20.glUseProgram(0);
    }
}
