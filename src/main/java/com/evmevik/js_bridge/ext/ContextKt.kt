/*
 * Context helpers for the JS bridge: one walks a Context's ContextWrapper chain to find a
 * LifecycleOwner, the other loads the bridge JavaScript from assets. readJs drops lines that are
 * wholly // comments and joins the remaining lines with no separator, so the asset script must not
 * rely on line breaks between statements. If opening or reading the asset throws, readJs returns
 * an embedded fallback script. That script installs window.JSBridge only once, queues outgoing
 * messages for native to pull with _fetchMessageQueue, and matches responses to callbacks by
 * generated ids.
 */
package com.evmevik.js_bridge.ext

import android.content.Context
import android.content.ContextWrapper
import androidx.lifecycle.LifecycleOwner

/**
 * Find the LifecycleOwner from this context.
 *
 * @return null if cannot be found.
 */
internal fun Context?.findLifecycleOwner(): LifecycleOwner? {
    // The receiver may be null, and null is neither a LifecycleOwner nor a ContextWrapper, so a
    // null receiver returns null on the first pass.
    var context = this
    // Each pass unwraps one ContextWrapper layer through baseContext; a context that is neither an
    // owner nor a wrapper ends the search with null.
    while (context !is LifecycleOwner) {
        context = if (context is ContextWrapper) context.baseContext else return null
    }
    // Smart cast applies here because the loop exits only once context is a LifecycleOwner.
    return context
}

/**
 * Read the bridge script from assets, skipping comment lines.
 *
 * @return the bridge script.
 */
internal fun Context.readJs(): String = try {
    // useLines closes the reader once the sequence is consumed. A line like "  // note" is
    // dropped, but "x = 1; // note" is kept whole because the regex must match the entire line.
    assets.open("AndroidJsBridge.js").bufferedReader().useLines { seq ->
        seq.filter { !Regex("^\\s*//.*").matches(it) }.joinToString("")
    }
} catch (e: Exception) {
    // Any exception while opening or reading the asset, such as a missing file, leads to the
    // embedded script instead.
    FALLBACK_JS_BRIDGE_SCRIPT
}

// fallback script used when the asset cannot be read.
private val FALLBACK_JS_BRIDGE_SCRIPT = """
(function() {
    if (window.JSBridge) {
        return;
    }

    if (!window.onerror) {
        window.onerror = function(msg, url, line) {
            console.log("JSBridge: ERROR:" + msg + "@" + url + ":" + line);
        }
    }
    window.JSBridge = {
        registerHandler: registerHandler,
        callHandler: callHandler,
        _fetchMessageQueue: _fetchMessageQueue,
        _handleMessage: _handleMessage
    };

    var postMessageQueue = [];
    var messageHandlers = {};

    var responseCallbacks = {};
    var uniqueId = 1;

    function registerHandler(name, handler) {
        messageHandlers[name] = handler;
    }

    function callHandler(name, data, responseCallback) {
        var message = { type:'req', name:name, data:data };
        if (arguments.length == 2 && typeof data == 'function') {
            responseCallback = data;
            data = null;
        }
        if (responseCallback) {
            var id = 'web_'+(uniqueId++)+'_'+new Date().getTime();
            responseCallbacks[id] = responseCallback;
            message['id'] = id;
        }
        _postMessage(message);
    }

    function _postMessage(message) {
        postMessageQueue.push(message);
        if (window.webkit) {
            window.webkit.messageHandlers.callNative.postMessage(null)
        }else {
             window.AndroidJSBridge.callNative();
        }
    }

    function _fetchMessageQueue() {
        var messageQueueString = JSON.stringify(postMessageQueue);
        postMessageQueue = [];
        return messageQueueString;
    }

    function jsonEscape(str)  {
        return str.replace(/\n/g, "\\n").replace(/\r/g, "\\r").replace(/\t/g, "\\t");
    }

    function _handleMessage(messageJSON) {
        var message = JSON.parse(jsonEscape(messageJSON));
        var type = message.type.toLowerCase();
        var responseCallback;

        if (type == 'resp') {
            responseCallback = responseCallbacks[message.id];
            if (!responseCallback) {
                return;
            }
            responseCallback(message.data);
            delete responseCallbacks[message.id];
        }
        else if (type == 'req') {
            if (message.id) {
                responseCallback = function(data) {
                    _postMessage({ type:'resp', name:message.name, id:message.id, data:data });
                };
            }

            var handler = messageHandlers[message.name];
            if (!handler) {
                console.log("JSBridge: WARNING: no handler for message from Native:", message);
            } else {
                handler(message.data, responseCallback);
            }
        }
    }

    setTimeout(_callJBCallbacks, 0);
    function _callJBCallbacks() {
        var callbacks = window.JSBridgeCallbacks;
        delete window.JSBridgeCallbacks;
        for (var i = 0; i < callbacks.length; i++) {
            callbacks[i](JSBridge);
        }
    }
})();
""".trimIndent()
