package com.evmevik.js_bridge.web
