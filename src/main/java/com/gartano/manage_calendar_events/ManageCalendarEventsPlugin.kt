/*
 * A Flutter plugin whose callbacks for attaching to and detaching from the engine do nothing, so
 * registering it sets up no channels.
 */
package com.gartano.manage_calendar_events

import io.flutter.embedding.engine.plugins.FlutterPlugin

/**
 * The manage_calendar_events plugin class. Only what GeneratedPluginRegistrant calls is here: a
 * no-arg constructor and the FlutterPlugin callbacks, which do nothing.
 */
class ManageCalendarEventsPlugin : FlutterPlugin {
    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    }
}
