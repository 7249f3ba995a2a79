/*
 * Samples reports: an event is reported only when the net report config is on and a random draw is
 * at most its batch size.
 */
package com.evmevik.cyvaren.base.report;

import com.evmevik.cyvaren.base.config.ConfigHolder;

import kotlin.random.Random;

import org.jetbrains.annotations.NotNull;

public abstract class ProbabilityReporter extends BiReporter {

    @NotNull
    public final NetReportConfig config = ConfigHolder.INSTANCE.getAppNetConfig().getNetReportConfig();

    @Override
    public boolean isEnabled() {
         if (!this.config.isEnabled()) {
             return false;
         }
         // nextInt(101) draws 0..100, so a batch size of 30 passes 31 of 101 draws, and 100 or
         // more always passes.
         return this.config.getBatchSize() >= Random.Default.nextInt(101);
    }
}
