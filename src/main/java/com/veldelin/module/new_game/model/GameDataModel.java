/*
 * Game state payload holding the current captain's uid, the list of players, a numeric status and
 * a vn string. It has plain getters and setters and a toString that prints all four fields.
 */
package com.veldelin.module.new_game.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public final class GameDataModel {
    /**
     * Gson maps the JSON key curCaptainUID to this field. Without the annotation it would look for
     * the key curCaptainUid.
     */
    @SerializedName("curCaptainUID")
    private String curCaptainUid;
    private List<GamePlayerModel> playerList;
    /**
     * Boxed, so it stays null when the key is absent from parsed data rather than becoming 0.
     */
    private Integer status;
    private String vn;

    public final String getCurCaptainUid() {
        return this.curCaptainUid;
    }

    public final List<GamePlayerModel> getPlayerList() {
        return this.playerList;
    }

    public final Integer getStatus() {
        return this.status;
    }

    public final String getVn() {
        return this.vn;
    }

    public final void setCurCaptainUid(String curCaptainUid) {
        this.curCaptainUid = curCaptainUid;
    }

    public final void setPlayerList(List<GamePlayerModel> playerList) {
        this.playerList = playerList;
    }

    public final void setStatus(Integer status) {
        this.status = status;
    }

    public final void setVn(String vn) {
        this.vn = vn;
    }

    @Override
    public String toString() {
        Integer status = this.status;
        String curCaptainUid = this.curCaptainUid;
        String vn = this.vn;
        List<GamePlayerModel> playerList = this.playerList;
        // Fields print in the order status, captain, vn, players, not in declaration order.
        // playerList prints through each GamePlayerModel's toString.
        return "GameDataModel(status=" + status + ", curCaptainUid=" + curCaptainUid + ", vn=" + vn + ", playerList=" + playerList + ")";
    }
}
