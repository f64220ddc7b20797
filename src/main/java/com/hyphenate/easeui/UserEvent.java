/*
 * Event carrying a username, set once by its constructor.
 */
package com.hyphenate.easeui;

public class UserEvent {
    private String username = "";

    public String getUsername() {
        return username;
    }

    public UserEvent(String username) {
        this.username = username;
    }
}
