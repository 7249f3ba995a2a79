/*
 * One backup endpoint read by Gson from "scheme", "domain" and "port". Any of the three may be
 * null because the port is a boxed Integer and nothing sets defaults. BackupDomainMap.checkSort
 * uses only the domain when it reorders these items.
 */
package com.evmevik.cyvaren.okhttp.backupdomain;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import kotlin.TuplesKt;

import kotlin.collections.MapsKt;

/**
 * 备用集合项
 */
public final class BackupDomainListItem implements java.io.Serializable {
    @SerializedName("scheme")
    private String scheme;

    @SerializedName("domain")
    private String domain;

    @SerializedName("port")
    private Integer port;

    public final String getDomain() {
        return this.domain;
    }

    public final Integer getPort() {
        return this.port;
    }

    public final String getScheme() {
        return this.scheme;
    }

    public final void setDomain(String domain) {
        this.domain = domain;
    }

    public final void setPort(Integer port) {
        this.port = port;
    }

    public final void setScheme(String scheme) {
        this.scheme = scheme;
    }

    /**
     * Keys keep the order scheme, domain, port, and null fields print as "null", e.g.
     * {scheme=https, domain=example.org, port=null}.
     */
    public final String toMapStr() {
        return MapsKt.mapOf(TuplesKt.to("scheme", this.scheme), TuplesKt.to("domain", this.domain), TuplesKt.to("port", this.port)).toString();
    }

    public String toString() {
        return "BackupDomainListItem" + toMapStr();
    }
}
