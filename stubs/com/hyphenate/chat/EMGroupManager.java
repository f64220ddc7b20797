/*
 * Stand-in for com.hyphenate.chat.EMGroupManager of the Hyphenate (Easemob) IM SDK 3.x. The app
 * creates and joins no groups, so the stand-in keeps none and loadAllGroups has nothing to load.
 */
package com.hyphenate.chat;

public class EMGroupManager {

    public void loadAllGroups() {
    }
}
