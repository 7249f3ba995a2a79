package com.veldelin.module.service.notification;

import push.PushEventListener2;

/**
 * Receives push events as they arrive.
 */
public interface NotificationListener {
  void onNotificationReceived(PushEventListener2 content) ;
}
