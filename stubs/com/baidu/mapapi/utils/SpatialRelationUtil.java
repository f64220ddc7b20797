// Stand-in for com.baidu.mapapi.utils.SpatialRelationUtil (Baidu map SDK, not served by any
// registry).
package com.baidu.mapapi.utils;

import com.baidu.mapapi.model.LatLng;

public class SpatialRelationUtil {

    /**
     * @return whether point lies within radius metres of center
     */
    public static boolean isCircleContainsPoint(LatLng center, int radius, LatLng point) {
        return DistanceUtil.getDistance(center, point) <= radius;
    }
}
