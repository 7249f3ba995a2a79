/*
 * Envelope for a game response: a code, a message, the game id, a timestamp and a GameDataModel in
 * data. Every field is a reference type, so a value that is never set reads as null. toString
 * prints all five fields and nests data's own toString.
 */
package com.veldelin.module.new_game.model;

public final class GameInfoModel {
    private Integer code;
    private GameDataModel data;
    private String gameId;
    private String msg;
    /**
     * Boxed Long, so unboxing it while null throws NullPointerException.
     */
    private Long timestamp;

    public final Integer getCode() {
        return this.code;
    }

    public final GameDataModel getData() {
        return this.data;
    }

    public final String getGameId() {
        return this.gameId;
    }

    public final String getMsg() {
        return this.msg;
    }

    public final Long getTimestamp() {
        return this.timestamp;
    }

    public final void setCode(Integer code) {
        this.code = code;
    }

    public final void setData(GameDataModel data) {
        this.data = data;
    }

    public final void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public final void setMsg(String msg) {
        this.msg = msg;
    }

    public final void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public String toString() {
        Integer code = this.code;
        String gameId = this.gameId;
        String msg = this.msg;
        Long timestamp = this.timestamp;
        GameDataModel data = this.data;
        // A null data prints as the text "null", because string concatenation converts it without
        // calling toString.
        return "GameInfoModel(code=" + code + ", gameId=" + gameId + ", msg=" + msg + ", timestamp=" + timestamp + ", data=" + data + ")";
    }
}
