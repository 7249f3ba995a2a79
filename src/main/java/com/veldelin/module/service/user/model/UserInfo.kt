/*
 * Holds a user's identifiers, nickname and avatar as mutable fields, with value equality over all
 * four. Nullable fields hash as 0 and are mixed with the usual factor 31.
 */
package com.veldelin.module.service.user.model

class UserInfo {
    var uid: String = ""
    var showUid: String? = null
    var nickname: String? = null
    var avatar: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Compares the exact runtime class rather than using an is-check, so a subclass instance
        // never equals a UserInfo, even with identical fields.
        if (other?.javaClass != UserInfo::class.java) return false
        other as UserInfo
        if (uid != other.uid) return false
        if (showUid != other.showUid) return false
        if (nickname != other.nickname) return false
        if (avatar != other.avatar) return false
        return true
    }

    override fun hashCode(): Int {
        var result = uid.hashCode()
        result = 31 * result + (showUid?.hashCode() ?: 0)
        result = 31 * result + (nickname?.hashCode() ?: 0)
        result = 31 * result + (avatar?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "UserInfo(uid='$uid', showUid=$showUid, nickname=$nickname, avatar=$avatar)"
    }
}
