/*
 * Lists three page display states: normal content, loading and error.
 */
package com.evmevik.frame.base.ui.decor;

public enum ViewState {
    NORMAL,
    LOADING,
    ERROR;
}
