/*
 * Base for a reportable entry: a subclass supplies a key and a value map, printed as "key ->
 * {values}"; enabled unless overridden.
 */
package com.evmevik.nettier.model;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public abstract class BiReporter {

    public boolean isEnabled() {
        return true;
    }

    @NotNull
    public abstract String getKey();

    @NotNull
    public abstract Map<String, String> getValues();

    @NotNull
    @Override
    public String toString() {
        return getKey() + " -> " + getValues();
    }
}
