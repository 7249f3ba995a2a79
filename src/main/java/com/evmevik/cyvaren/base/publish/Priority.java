/*
 * Three priority levels declared from HIGH down to LOW, so the ordinal grows as priority falls.
 */
package com.evmevik.cyvaren.base.publish;

public enum Priority {
  HIGH, MIDDLE, LOW
}
