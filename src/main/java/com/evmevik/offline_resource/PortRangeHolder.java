package com.evmevik.offline_resource;

public final class PortRangeHolder {

    public final static PortRangeHolder instance = new PortRangeHolder();

    /**
     * Built with the bounds 8000 and 8999. The instance getter returns this same static object.
     */
    public final static sl.g portRange = new sl.g(8000, 8999);

    public final sl.g getPortRange() {
        return portRange;
    }

}
