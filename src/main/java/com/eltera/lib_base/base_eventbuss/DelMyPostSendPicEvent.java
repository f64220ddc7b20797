/*
 * Event object holding one int position, set once by its constructor.
 */
package com.eltera.lib_base.base_eventbuss;

public class DelMyPostSendPicEvent {
    private int pos = -1;

    public int getPos() {
        return pos;
    }

    public DelMyPostSendPicEvent(int pos) {
        this.pos = pos;
    }
}
