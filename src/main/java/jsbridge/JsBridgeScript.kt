/*
 * Provides the JavaScript side of a WebView bridge, plus two Context helpers. readJsBridgeScript
 * loads the script from the asset AndroidJsBridge.js, dropping lines that hold only a comment, and
 * returns the inline FALLBACK_SCRIPT when reading fails. findLifecycleOwner unwraps a Context
 * until it reaches a LifecycleOwner. Inside the script, page calls queue messages and ping the
 * host. The host then pulls the queue and pushes replies or requests back through
 * window.JSBridge._handleMessage.
 */
package jsbridge

import android.content.Context
import android.content.ContextWrapper
import androidx.lifecycle.LifecycleOwner

/**
 * Installs window.JSBridge unless it already exists; the object literal can name functions
 * declared further down because JavaScript hoists function declarations. callHandler queues
 * {type:'req', name, data}. When a callback is given, it adds an id such as 'web_1_<ms>' and keeps
 * the callback in responseCallbacks; with two arguments and a function as data, that function
 * becomes the callback. _fetchMessageQueue returns the queue as a JSON array and empties it.
 * _handleMessage escapes raw newline, CR and tab characters before parsing. For a 'resp' it runs
 * and deletes the matching callback; for a 'req' with an id it gives the handler a responder that
 * queues a matching 'resp'.
 */
private const val FALLBACK_SCRIPT =
    "(function() {\n" +
    "    if (window.JSBridge) {\n" +
    "        return;\n" +
    "    }\n" +
    "\n" +
    "    if (!window.onerror) {\n" +
    "        window.onerror = function(msg, url, line) {\n" +
    "            console.log(\"JSBridge: ERROR:\" + msg + \"@\" + url + \":\" + line);\n" +
    "        }\n" +
    "    }\n" +
    "    window.JSBridge = {\n" +
    "        registerHandler: registerHandler,\n" +
    "        callHandler: callHandler,\n" +
    "        _fetchMessageQueue: _fetchMessageQueue,\n" +
    "        _handleMessage: _handleMessage\n" +
    "    };\n" +
    "\n" +
    "    var postMessageQueue = [];\n" +
    "    var messageHandlers = {};\n" +
    "\n" +
    "    var responseCallbacks = {};\n" +
    "    var uniqueId = 1;\n" +
    "\n" +
    "    function registerHandler(name, handler) {\n" +
    "        messageHandlers[name] = handler;\n" +
    "    }\n" +
    "\n" +
    "    function callHandler(name, data, responseCallback) {\n" +
    "        var message = { type:'req', name:name, data:data };\n" +
    "        if (arguments.length == 2 && typeof data == 'function') {\n" +
    "            responseCallback = data;\n" +
    "            data = null;\n" +
    "        }\n" +
    "        if (responseCallback) {\n" +
    "            var id = 'web_'+(uniqueId++)+'_'+new Date().getTime();\n" +
    "            responseCallbacks[id] = responseCallback;\n" +
    "            message['id'] = id;\n" +
    "        }\n" +
    "        _postMessage(message);\n" +
    "    }\n" +
    "\n" +
    "    function _postMessage(message) {\n" +
    "        postMessageQueue.push(message);\n" +
    "        if (window.webkit) {\n" +
    "            window.webkit.messageHandlers.callNative.postMessage(null)\n" +
    "        }else {\n" +
    "             window.AndroidJSBridge.callNative();\n" +
    "        }\n" +
    "    }\n" +
    "\n" +
    "    function _fetchMessageQueue() {\n" +
    "        var messageQueueString = JSON.stringify(postMessageQueue);\n" +
    "        postMessageQueue = [];\n" +
    "        return messageQueueString;\n" +
    "    }\n" +
    "\n" +
    "    function jsonEscape(str)  {\n" +
    "        return str.replace(/\\n/g, \"\\\\n\").replace(/\\r/g, \"\\\\r\").replace(/\\t/g, \"\\\\t\");\n" +
    "    }\n" +
    "\n" +
    "    function _handleMessage(messageJSON) {\n" +
    "        var message = JSON.parse(jsonEscape(messageJSON));\n" +
    "        var type = message.type.toLowerCase();\n" +
    "        var responseCallback;\n" +
    "\n" +
    "        if (type == 'resp') {\n" +
    "            responseCallback = responseCallbacks[message.id];\n" +
    "            if (!responseCallback) {\n" +
    "                return;\n" +
    "            }\n" +
    "            responseCallback(message.data);\n" +
    "            delete responseCallbacks[message.id];\n" +
    "        }\n" +
    "        else if (type == 'req') {\n" +
    "            if (message.id) {\n" +
    "                responseCallback = function(data) {\n" +
    "                    _postMessage({ type:'resp', name:message.name, id:message.id, data:data });\n" +
    "                };\n" +
    "            }\n" +
    "\n" +
    "            var handler = messageHandlers[message.name];\n" +
    "            if (!handler) {\n" +
    "                console.log(\"JSBridge: WARNING: no handler for message from Native:\", message);\n" +
    "            } else {\n" +
    "                handler(message.data, responseCallback);\n" +
    "            }\n" +
    "        }\n" +
    "    }\n" +
    "\n" +
    "    setTimeout(_callJBCallbacks, 0);\n" +
    "    function _callJBCallbacks() {\n" +
    "        var callbacks = window.JSBridgeCallbacks;\n" +
    "        delete window.JSBridgeCallbacks;\n" +
    "        for (var i = 0; i < callbacks.length; i++) {\n" +
    "            callbacks[i](JSBridge);\n" +
    "        }\n" +
    "    }\n" +
    "})();"

/**
 * Walks the ContextWrapper chain through baseContext and returns the first LifecycleOwner,
 * starting with the receiver itself. For example, a wrapper whose baseContext is a LifecycleOwner
 * activity yields that activity after one step.
 */
fun Context.findLifecycleOwner(): LifecycleOwner? {
    var context = this
    while (context !is LifecycleOwner) {
        // A context that is not a ContextWrapper has no further base, so the search stops there
        // and returns null.
        context = (context as? ContextWrapper)?.baseContext ?: return null
    }
    // The loop condition has just failed, so context is smart-cast to LifecycleOwner here.
    return context
}

// Reads the bridge script from assets, skipping comment-only lines; falls back to the bundled copy on failure.
fun Context.readJsBridgeScript(): String {
    return try {
        // Kept lines are appended with no separator, so the script arrives as a single line; a
        // kept '//' line would comment out everything after it, which is why such lines are
        // filtered.
        assets.open("AndroidJsBridge.js").bufferedReader().use { reader ->
            buildString {
                var line: String?
                val comment = Regex("^\\s*//.*")
                // also stores each read line before the null test, so line!! below cannot fail.
                // matches needs the whole line to fit the pattern: '   // note' is dropped but
                // 'a(); // note' is kept.
                while (reader.readLine().also { line = it } != null) {
                    if (!comment.matches(line!!)) {
                        append(line)
                    }
                }
            }
        }
    } catch (e: Exception) {
        // Any exception, including a missing asset, yields the inline script instead of
        // propagating.
        FALLBACK_SCRIPT
    }
}
