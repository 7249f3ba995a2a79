/*
 * Record of one statistics event with final fields, readable through the fields or the getters and
 * printed whole by toString.
 */
package com.evmevik.core.statistics;

import androidx.annotation.NonNull;

import com.evmevik.core.base._Core_;

import java.util.Map;

/**
 * One statistics event: its code, its parameters, its type (1 is high priority) and its level
 * (the sampling percent).
 */
public class StatisticsLog implements _Core_ {

    public final String name;
    public final Map<String, String> extras;
    public final int type;
    public final int level;

    public StatisticsLog(String name, Map<String, String> extras, int type, int level) {
        this.name = name;
        // The map is kept by reference, so later changes the caller makes to it show up in this
        // log.
        this.extras = extras;
        this.type = type;
        this.level = level;
    }

    public String getName() {
        return name;
    }

    public Map<String, String> getExtras() {
        return extras;
    }

    public int getType() {
        return type;
    }

    public int getLevel() {
        return level;
    }

    @NonNull
    @Override
    public String toString() {
        // extras prints through the map's own toString.
        return "StatisticsLog{name=" + name + ", extras=" + extras + ", type=" + type + ", level=" + level + '}';
    }
}
