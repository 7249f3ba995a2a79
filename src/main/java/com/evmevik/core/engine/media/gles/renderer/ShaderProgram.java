/*
 * Wraps one GL program id with the two sources it was built from. create skips rebuilding when
 * both sources match the last successful build and the id is positive; delete frees the program
 * and sets the id to 0, so a later create builds again.
 */
package com.evmevik.core.engine.media.gles.renderer;

import android.opengl.GLES20;

import com.evmevik.core.base._Core_;
import com.evmevik.core.engine.media.gles.util.GlUtil;

public class ShaderProgram implements _Core_ {
    /**
     * -1 before the first create, 0 after delete; only positive values count as a live program.
     */
    public int programId = -1;
    public String vertexSource;
    public String fragmentSource;

    public void use() {
        GLES20.glUseProgram(programId);
        GlUtil.checkGlError("glUseProgram");
    }

    public int getAttribLocation(String name) {
        return GLES20.glGetAttribLocation(programId, name);
    }

    public int getUniformLocation(String name) {
        return GLES20.glGetUniformLocation(programId, name);
    }

    public boolean create(String vertexSource, String fragmentSource) {
        // Both arguments must be non-null, since equals is called on them directly.
        if (vertexSource.equals(this.vertexSource)
                && fragmentSource.equals(this.fragmentSource)
                && programId > 0) {
            return true;
        }
        GlUtil.checkGlError("createProgram start");
        programId = GlUtil.createProgram(vertexSource, fragmentSource);
        // On failure programId keeps the non-positive result and the stored sources are left as
        // they were.
        if (programId <= 0) {
            return false;
        }
        this.vertexSource = vertexSource;
        this.fragmentSource = fragmentSource;
        return true;
    }

    public void delete() {
        if (programId > 0) {
            GLES20.glDeleteProgram(programId);
            GlUtil.checkGlError("glDeleteProgram");
            programId = 0;
        }
    }

    /**
     * Program 0 unbinds, leaving no program current.
     */
    public void unuse() {
        GLES20.glUseProgram(0);
    }

}
