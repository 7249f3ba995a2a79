/*
 * Stages of a resource fetch, declared in order from START to END.
 */
package com.evmevik.offline_resource.listener;

public enum ResourceFetchStage {
    START(1), DOWNLOADING(2), PARSING(3), END(4);

    ResourceFetchStage(int value) {
    }
}
