/*
 * Stand-in for com.hyphenate.chat.EMOptions of the Hyphenate (Easemob) IM SDK 3.x: the settings
 * handed to EaseUI.init. The stand-in has no friend invitations, so the one setting is only kept.
 */
package com.hyphenate.chat;

public class EMOptions {
    private boolean acceptInvitationAlways = true;

    public void setAcceptInvitationAlways(boolean value) {
        acceptInvitationAlways = value;
    }
}
