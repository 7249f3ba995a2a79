/*
 * Base for business report events: subclasses supply a name and parameters and may override
 * shouldReport, which defaults to true.
 */
package com.evmevik.cyvaren.base.report;

import java.util.Map;

/**
 * 业务层上报事件
 */
abstract public class ReportEvent {

    abstract public String getEventName();

    abstract public Map<String, String> getParams();

    public boolean shouldReport() {
        return true;
    }

    public String toString() {
        return getEventName() + " -> " + getParams();
    }
}
