/*
 * Declares how calls are started, stopped and routed, and how a UI and state listeners are
 * attached. startCall reports back through callbacks: onSuccess takes no arguments, and onError
 * takes an Integer and a String.
 */
package com.veldelin.module.service.call;

import com.veldelin.module.service.call.model.CallRouterModel;
import com.o2.main.proto.local.PbLocalCallSoundAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.call.CallState;

public interface CallService {
  void startCall(
      Function0<Unit> onSuccess,
      Function2<? super Integer, ? super String, Unit> onError
  );
  void stopCall(boolean sendCancelToCaller);
  void routeCall(CallRouterModel model);
  void setCallUi(CallUiListener listener);

  /**
   * Listener management
   */
  void setListener(CallStateListener listener);
  void removeListener(CallStateListener listener);
  void setSoundAction(PbLocalCallSoundAction action);
  boolean isActive();

  CallState getState();

  /**
   * Lets callers leave out stopCall's argument. Bit 1 of mask selects the default, and any
   * non-null obj throws.
   */
  final class DefaultImpls {
    public static void stopCall$default(CallService service, boolean sendCancelToCaller, int mask, Object obj) {
      if (obj != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: stopCall");
      }
      // With mask 1, stopCall(false) is called whatever was passed in. With mask 0,
      // sendCancelToCaller is passed through unchanged.
      service.stopCall((mask & 1) != 0 ? false : sendCancelToCaller);
    }
  }
  }
