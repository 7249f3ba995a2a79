/*
 * Contract for a game client. It is set up with initGameClient from user info and a view id, then
 * loads, downloads and exits games, and destroyClient tears it down. Results come back through
 * Kotlin callbacks: an integer and a string for init, load and download, and no arguments for exit
 * and destroy. setActivity supplies the host Activity.
 */
package com.veldelin.module.fastgame;

import kotlin.Unit;

import android.app.Activity;

import com.evmevik.game.model.UserInfo;

import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public interface ISPFastGame{
  public void initGameClient(UserInfo userInfo,String viewId,Function2<? super Integer, ? super String, Unit> callback);
  public void destroyClient(Function0<Unit> callback);
  public void loadGame(String gameId,Map<String, String> params, Function2<? super Integer, ? super String, Unit> callback);
  public void downloadGame(String gameId,Function2<? super Integer, ? super String, Unit> callback);
  public void setActivity(Activity activity);
  public void exitGame(Function0<Unit> callback);

}
