/*
 * Immutable event pairing a department name with its id; both are fixed at construction and read
 * through getters.
 */
package com.eltera.qingwenzhen.eventbus;

/**
 * 科室筛选结果，携带科室名称和科室id，全部时两者都为空
 */
public class KeshiFilterEvent {
    private String name;
    private String typeId;

    public KeshiFilterEvent(String name, String typeId) {
        this.name = name;
        this.typeId = typeId;
    }

    public String getName() {
        return name;
    }

    public String getTypeId() {
        return typeId;
    }
}
