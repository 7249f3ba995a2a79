/*
 * Holds one backup-address entry as two comma-separated strings read by Gson from "ipv4" and
 * "ipv6". The list methods split those strings on demand, and toString shows both lists joined.
 */
package com.evmevik.cyvaren.biz.backupip;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import kotlin.text.StringsKt;

import kotlin.collections.CollectionsKt;

/**
 * 备用IP
 */
public final class BackupIpItem implements java.io.Serializable {
    @SerializedName("ipv4")
    private String ipv4;
    @SerializedName("ipv6")
    private String ipv6;

    public final String getIpv4() {
        return this.ipv4;
    }

    public final String getIpv6() {
        return this.ipv6;
    }

    public final void setIpv4(String ipv4) {
        this.ipv4 = ipv4;
    }

    public final void setIpv6(String ipv6) {
        this.ipv6 = ipv6;
    }

    public final List<String> toIp4List() {
        List parts;
        String str = this.ipv4;
        return (str == null || (parts = StringsKt.split(str, new String[]{","}, false, 0)) == null) ? CollectionsKt.emptyList() : parts;
    }

    public final List<String> toIp6List() {
        List parts;
        String str = this.ipv6;
        return (str == null || (parts = StringsKt.split(str, new String[]{","}, false, 0)) == null) ? CollectionsKt.emptyList() : parts;
    }

    /**
     * IPv4 entries come first, then IPv6, e.g. ipv4 "a,b" and ipv6 "c" print as [a, b, c].
     */
    public String toString() {
        return CollectionsKt.plus(toIp4List(), toIp6List()).toString();
    }
}
