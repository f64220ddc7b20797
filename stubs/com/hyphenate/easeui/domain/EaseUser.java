/*
 * Stand-in for com.hyphenate.easeui.domain.EaseUser of the EaseUI 3.x kit: an IM account name with
 * the nickname and avatar shown for it.
 */
package com.hyphenate.easeui.domain;

public class EaseUser {
    private final String username;
    private String nick = "";
    private String avatar = "";

    public EaseUser(String username) {
        this.username = username;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
