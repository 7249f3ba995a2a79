/*
 * A placeholder ReportSender whose send only logs a warning with the package name and completes at
 * once, so the report goes nowhere.
 */
package org.acra.sender;

import kotlin.Unit;

import android.content.Context;

import kotlin.coroutines.Continuation;

import org.acra.data.CrashReportData;

import org.acra.ACRA;

/**
 * Sends nothing. It logs a warning naming the app package.
 */
public class NullSender implements ReportSender {
    @Override
    public Object send(Context context, CrashReportData errorContent, final Continuation<? super Unit> $completion) {
        ACRA.log.w(ACRA.LOG_TAG, context.getPackageName() + " reports will NOT be sent - no valid ReportSender was found!");
        // Returning Unit directly, instead of the coroutine suspension marker, tells the Kotlin
        // caller that send finished without suspending.
        return Unit.INSTANCE;
    }
}
