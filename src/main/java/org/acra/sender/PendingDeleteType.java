/*
 * Enum with exactly two constants, REPORT then FILE.
 */
package org.acra.sender;

public enum PendingDeleteType {
    REPORT,
    FILE
}
