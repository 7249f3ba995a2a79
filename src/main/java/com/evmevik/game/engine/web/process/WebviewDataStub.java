/*
 * Partial WebviewToMain stub that keeps getData and setData as a plain field in the serving
 * process and leaves dispatch to subclasses. setData replaces the whole map rather than merging,
 * and a null map becomes an empty LinkedHashMap.
 */
package com.evmevik.game.engine.web.process;

import android.os.RemoteException;

import com.evmevik.game.engine.web.WebviewToMain;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class WebviewDataStub extends WebviewToMain.WebviewToMainStub {
    public Map<Object, Object> data;

    public WebviewDataStub() {
        this.data = new LinkedHashMap();
    }

    @Override // com.evmevik.game.engine.web.WebviewToMain
    public Map<Object, Object> getData() {
        // The field itself is returned, so callers in this process see later changes to it.
        return this.data;
    }

    @Override // com.evmevik.game.engine.web.WebviewToMain
    public void setData(Map map) throws RemoteException {
        if (map == null) {
            map = new LinkedHashMap<>();
        }
        this.data = map;
    }
}
