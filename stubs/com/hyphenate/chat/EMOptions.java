/*
 * Stand-in for com.hyphenate.chat.EMOptions of the Hyphenate (Easemob) IM SDK 3.x: the settings
 * handed to EaseUI.init. The stand-in has no friend invitations, so the one setting does nothing.
 */
package com.hyphenate.chat;

public class EMOptions {

    public void setAcceptInvitationAlways(boolean value) {
    }
}
