/*
 * Gson-bound wrapper whose single field takes the JSON "domains" object and holds it as a
 * BackupIpMap from string keys to BackupIpItem entries.
 */
package com.evmevik.cyvaren.biz.backupip;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 封包
 */
public final class BackupIpDataWrap implements java.io.Serializable {
    @SerializedName("domains")
    private BackupIpMap domains;

    public final BackupIpMap getDomains() {
        return this.domains;
    }

    public final void setDomains(BackupIpMap backupIpMap) {
        this.domains = backupIpMap;
    }

}
