/*
 * Gson model for a sud_code object. sudCode stays null when the parsed JSON lacks that field.
 */
package com.veldelin.module.service.call.model;

import com.google.gson.annotations.SerializedName;

public final class GameCode {
    @SerializedName("sud_code")
    private SudCode sudCode;

    public GameCode() {
    }

    public final SudCode getSudCode() {
        return this.sudCode;
    }

    public final void setSudCode(SudCode sudCode) {
        this.sudCode = sudCode;
    }
}
