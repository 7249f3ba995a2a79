/*
 * Receives broadcasts and reads their "action" string extra, treating a missing one as empty. No
 * action, "request_token" included, leads to any further work.
 */
package com.veldelin.app.biz.push

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class ThirdPushRegReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent != null) {
            val action = intent.getStringExtra("action") ?: ""
            if (action == "request_token") {
                // token requests need no handling here
            }
        }
    }
}
