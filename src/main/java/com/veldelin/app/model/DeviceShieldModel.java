/*
 * Plain holder for a list of mod strings and a list of os integers; the getters and setters store
 * and return the list references as given.
 */
package com.veldelin.app.model;

import java.util.List;

public final class DeviceShieldModel {
    private List<String> mod;
    private List<Integer> os;

    public final List<String> getMod() {
        return mod;
    }

    public final List<Integer> getOs() {
        return os;
    }

    public final void setMod(List<String> mod) {
        this.mod = mod;
    }

    public final void setOs(List<Integer> os) {
        this.os = os;
    }

}
