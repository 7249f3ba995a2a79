/*
 * Mutable per-request record of statistics flags and connection details: whether stats are
 * collected and reported, connect info, cache use, backup-domain info and connection type. Fields
 * are public and are also exposed through final getters and setters. No synchronization is done
 * here, so any thread holding the record sees and changes the same fields.
 */
package com.evmevik.cyvaren.base.statistics;

import com.evmevik.cyvaren.base.publish.ConnectionType;

import org.jetbrains.annotations.Nullable;

public final class RequestResponseStatistic {

    /**
     * Both flags start true, so a new record is collected and reported until a caller clears them.
     */
    public boolean statEnabled = true;
    public boolean reportEnabled = true;
    /**
     * Null until a caller sets it, so readers must handle null; the same holds for the other
     * nullable fields.
     */
    @Nullable
    public RequestResponseConnectInfo connectInfo;
    /**
     * Defaults to false.
     */
    public boolean fromCache;
    @Nullable
    public StatisticBackupDomainInfo backupDomainInfo;
    @Nullable
    public ConnectionType connectionType;

    public final boolean isStatEnabled() {
        return this.statEnabled;
    }

    public final void setStatEnabled(boolean statEnabled) {
        this.statEnabled = statEnabled;
    }

    public final boolean isReportEnabled() {
        return this.reportEnabled;
    }

    public final void setReportEnabled(boolean reportEnabled) {
        this.reportEnabled = reportEnabled;
    }

    @Nullable
    public final RequestResponseConnectInfo getConnectInfo() {
        return this.connectInfo;
    }

    public final void setConnectInfo(@Nullable RequestResponseConnectInfo connectInfo) {
        this.connectInfo = connectInfo;
    }

    public final boolean isFromCache() {
        return this.fromCache;
    }

    public final void setFromCache(boolean fromCache) {
        this.fromCache = fromCache;
    }

    @Nullable
    public final StatisticBackupDomainInfo getBackupDomainInfo() {
        return this.backupDomainInfo;
    }

    public final void setBackupDomainInfo(@Nullable StatisticBackupDomainInfo backupDomainInfo) {
        this.backupDomainInfo = backupDomainInfo;
    }

    @Nullable
    public final ConnectionType getConnectionType() {
        return this.connectionType;
    }

    public final void setConnectionType(@Nullable ConnectionType connectionType) {
        this.connectionType = connectionType;
    }
}
