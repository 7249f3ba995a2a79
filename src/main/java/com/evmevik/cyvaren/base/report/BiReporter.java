/*
 * Adapts a named event with string parameters to ReportEvent: the event name comes from getName,
 * and shouldReport defers to isEnabled. Subclasses override isEnabled to gate reporting.
 */
package com.evmevik.cyvaren.base.report;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public abstract class BiReporter extends ReportEvent {

    @NotNull
    public abstract String getName();

    @NotNull
    public abstract Map<String, String> getParams();

    /**
     * The base rule reports every event.
     */
    public boolean isEnabled() {
        return true;
    }

    @Override
    public String getEventName() {
        return getName();
    }

    @Override
    public boolean shouldReport() {
        return isEnabled();
    }

    @NotNull
    @Override
    public String toString() {
        return getName() + " -> " + getParams();
    }
}
