/*
 * Callback contract for call outcomes: accepted, rejected and cancelled, plus state updates and a
 * reset.
 */
package com.veldelin.module.service.call;

import app.call.CallState;

public interface CallStateListener {
  void onAccepted();
  void onRejected();
  void onCancelled();
  void updateState(CallState state);
  void reset();
}
