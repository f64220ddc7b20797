/*
 * An event object that carries one int type, fixed when it is built and read through getType.
 */
package com.eltera.qingwenzhen.eventbus;

/**
 * 自定义的eventbus，携带一个type
 */
public class JPushEvent {
    private int type = -1;

    public JPushEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
