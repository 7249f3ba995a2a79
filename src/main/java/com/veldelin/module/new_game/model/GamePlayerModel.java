/*
 * One player in a game: uid, nickname, facelook, seat position and ready flag. All five are
 * nullable wrappers or strings with plain getters and setters, and toString prints them.
 */
package com.veldelin.module.new_game.model;

public final class GamePlayerModel {
    private String facelook;
    private String nick;
    /**
     * Integer wrapper, so getPos returns null when no position was set.
     */
    private Integer pos;
    /**
     * Boolean wrapper, so getReady can return null. Unboxing it into a boolean, as in an if
     * condition, then throws NullPointerException.
     */
    private Boolean ready;
    private String uid;

    public final String getFacelook() {
        return this.facelook;
    }

    public final String getNick() {
        return this.nick;
    }

    public final Integer getPos() {
        return this.pos;
    }

    public final Boolean getReady() {
        return this.ready;
    }

    public final String getUid() {
        return this.uid;
    }

    public final void setFacelook(String facelook) {
        this.facelook = facelook;
    }

    public final void setNick(String nick) {
        this.nick = nick;
    }

    public final void setPos(Integer pos) {
        this.pos = pos;
    }

    public final void setReady(Boolean ready) {
        this.ready = ready;
    }

    public final void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    public String toString() {
        String uid = this.uid;
        String nick = this.nick;
        String facelook = this.facelook;
        Integer pos = this.pos;
        Boolean ready = this.ready;
        return "GamePlayerModel(uid=" + uid + ", nick=" + nick + ", facklook=" + facelook + ", pos=" + pos + ", ready=" + ready + ")";
    }
}
