/*
 * Lets call code show a text message in the UI or hide it.
 */
package com.veldelin.module.service.call;

public interface CallUiListener {
    void showText(String text);
    void hide();
}
