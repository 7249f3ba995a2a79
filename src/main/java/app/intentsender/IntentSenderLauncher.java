/*
 * Launches an IntentSender with an optional fill-in intent, flag values and mask, extra flags and
 * options; a failed send surfaces as SendIntentException.
 */
package app.intentsender;

import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface IntentSenderLauncher {
    void startIntentSender(@NonNull IntentSender intentSender, int flagsValues, @Nullable Intent fillInIntent,
                           int flagsMask, int extraFlags, int replayExtra, @Nullable Bundle options)
            throws IntentSender.SendIntentException;
}
