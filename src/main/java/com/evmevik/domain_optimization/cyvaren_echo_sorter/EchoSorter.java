/*
 * A singleton whose isEnabled reads the shared static enabled flag, which is false until set
 * elsewhere.
 */
package com.evmevik.domain_optimization.cyvaren_echo_sorter;

public final class EchoSorter {
    public static boolean enabled = false;
    public static final EchoSorter INSTANCE = new EchoSorter();

    public final boolean isEnabled() {
        return enabled;
    }
}
