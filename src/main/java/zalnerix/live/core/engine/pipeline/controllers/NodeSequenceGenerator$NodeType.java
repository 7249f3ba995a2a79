/*
 * Lists four node kinds: source, process, render and error node.
 */
package zalnerix.live.core.engine.pipeline.controllers;

public enum NodeSequenceGenerator$NodeType {SOURCE, PROCESS, RENDER, ERROR_NODE}
