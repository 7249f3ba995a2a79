/*
 * Exposes a fixed port range from 8000 to 8999 with both ends included, which is 1000 ports.
 */
package com.evmevik.offline_resource;

import kotlin.ranges.IntRange;

public final class PortRangeHolder {

    public final static PortRangeHolder instance = new PortRangeHolder();

    public final static IntRange portRange = new IntRange(8000, 8999);

    public final IntRange getPortRange() {
        return portRange;
    }

}
