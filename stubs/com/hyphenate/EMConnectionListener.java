/*
 * Stand-in for com.hyphenate.EMConnectionListener of the Hyphenate (Easemob) IM SDK 3.x: told when
 * the IM connection comes up or goes down. Called on the stand-in's worker thread.
 */
package com.hyphenate;

public interface EMConnectionListener {
    void onConnected();

    void onDisconnected(int error);
}
