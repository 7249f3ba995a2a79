package com.evmevik.js_bridge.bridge
