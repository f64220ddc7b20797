/*
 * Immutable coordinate pair; the constructor takes longitude before latitude, as in new
 * LocationBean(lon, lat).
 */
package com.eltera.qingwenzhen.bean;

/**
 * 当前定位的经纬度
 */
public class LocationBean {

    private double lon;
    private double lat;

    public LocationBean(double lon, double lat) {
        this.lon = lon;
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public double getLat() {
        return lat;
    }
}
