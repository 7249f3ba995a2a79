package com.evmevik.js_bridge.interfaces;

import com.evmevik.js_bridge.model.JsResponseBody;

import java.io.Serializable;
import java.util.Map;

import kotlin.coroutines.Continuation;

/**
 * Js bridge protocol interface
 */
public interface NativeResponse extends Serializable {

  /**
   * The name of this response
   */
  String name();

  /**
   * Function body
   */
  Object body(Map<String, ?> args, Continuation<? super JsResponseBody> continuation);
}
