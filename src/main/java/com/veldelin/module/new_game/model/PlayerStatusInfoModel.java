/*
 * Player status update carrying a game id, a status string, a message, a timestamp and, in param,
 * a PlayerInfoModel naming the player and seat. All fields are nullable and set through setters.
 * toString prints them and nests param's own toString.
 */
package com.veldelin.module.new_game.model;

public final class PlayerStatusInfoModel {
    private String gameId;
    private String msg;
    private PlayerInfoModel param;
    /**
     * Kept as a String, so nothing here converts it to the integer codes of PlayerStatus.
     */
    private String status;
    /**
     * Boxed Long, so it is null when never set, and unboxing it then throws NullPointerException.
     */
    private Long timestamp;

    public final String getGameId() {
        return this.gameId;
    }

    public final String getMsg() {
        return this.msg;
    }

    public final PlayerInfoModel getParam() {
        return this.param;
    }

    public final String getStatus() {
        return this.status;
    }

    public final Long getTimestamp() {
        return this.timestamp;
    }

    public final void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public final void setMsg(String msg) {
        this.msg = msg;
    }

    public final void setParam(PlayerInfoModel param) {
        this.param = param;
    }

    public final void setStatus(String status) {
        this.status = status;
    }

    public final void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public String toString() {
        String gameId = this.gameId;
        String status = this.status;
        String msg = this.msg;
        Long timestamp = this.timestamp;
        PlayerInfoModel param = this.param;
        return "PlayerStatusInfoModel(gameId=" + gameId + ", status=" + status + ", msg=" + msg + ", timestamp=" + timestamp + ", param=" + param + ")";
    }
}
