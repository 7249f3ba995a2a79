/*
 * Declares no methods; MAudioProcessManager and MRecordManager both mix it in.
 */
package com.evmevik.sdk.interfaces.provider;

public interface MScoreCalculatorProvider {
}
