/*
 * Contract for a room-based game service. join, leave, ready, start and sendData act on a room or
 * game for a given uid, and each reports back through a callback that receives a CallBackEntity.
 * startGame and stopGame open and close a game by its id. The last three methods switch music
 * settings and read the music flag.
 */
package com.veldelin.module.new_game;

import kotlin.Unit;

import com.evmevik.game.model.UserInfo;
import com.evmevik.game.model.bridge.CallBackEntity;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public interface ISPNewGame {

    void join(int roomId,int seatIndex,String roomKey,String uid,boolean isGame,Function1<? super CallBackEntity, Unit> callback);
    void leave(String gameId,String uid,boolean isGame ,Function1<? super CallBackEntity, Unit> callback);

    void ready(boolean isReady,String gameId,String uid,boolean isRetry,Function1<? super CallBackEntity, Unit> callback);

    void start(String gameId,String uid,boolean isRetry,Function1<? super CallBackEntity, Unit> callback);

    void sendData(String gameId,Map<String, String> sendParam,Function1<? super CallBackEntity, Unit> callback);

    /**
     * Unlike the room calls above, this takes no callback, so its outcome is not reported through
     * this interface.
     */
    void startGame(
        String gameId,
        String url,
        UserInfo userInfo,
        String token,
        String zone,
        String language,
        boolean debug,
        boolean frag,
        int client,
        String roomId,
        String otherServices
    );

    void stopGame(String gameId);
    void enableMusic(boolean enable);
    void enableGameMusic(boolean enable);
    boolean getMusicEnable();
}
