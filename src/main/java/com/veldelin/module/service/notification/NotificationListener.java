/*
 * Callback that receives a notification's content, typed as PushEventListener.
 */
package com.veldelin.module.service.notification;

import push.PushEventListener;

public interface NotificationListener {
  void onNotificationReceived(PushEventListener content) ;
}
