/*
 * Identifies one player's seat in a game by uid, seat index and game id. It has plain getters and
 * setters and a toString that prints uid, seatIndex and gameId in that order.
 */
package com.veldelin.module.new_game.model;

public final class PlayerInfoModel {
    private String gameId;
    /**
     * Integer wrapper, so an unset seat reads as null rather than 0.
     */
    private Integer seatIndex;
    private String uid;

    public final String getGameId() {
        return this.gameId;
    }

    public final Integer getSeatIndex() {
        return this.seatIndex;
    }

    public final String getUid() {
        return this.uid;
    }

    public final void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public final void setSeatIndex(Integer seatIndex) {
        this.seatIndex = seatIndex;
    }

    public final void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    public String toString() {
        String uid = this.uid;
        Integer seatIndex = this.seatIndex;
        String gameId = this.gameId;
        return "PlayerInfoModel(uid=" + uid + ", seatIndex=" + seatIndex + ", gameId=" + gameId + ")";
    }
}
