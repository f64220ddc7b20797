/*
 * Map helpers built on the map SDK. They test whether a point lies within a radius of a centre,
 * measure the distance between two points, convert raw GPS coordinates to the SDK's coordinate
 * system and start a reverse geocode. Only ReverseGeo is asynchronous; its answer arrives through
 * the listener the caller passes in.
 */
package com.eltera.qingwenzhen.util;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.baidu.mapapi.utils.DistanceUtil;
import com.baidu.mapapi.utils.SpatialRelationUtil;
import com.vdolrm.lrmutils.LogUtils.MyLog;

/**
 * 描述     :计算
 */

public class PositionCountUtil {
    /**
     * Used only by the overload that takes no radius.
     */
    private static final int RADIUS = 50;//判断圆的半径距离 50米

    /*
     * 判断A点是否在圆中心点的圆内
     * */
    public static boolean isPosBInPosCenterRound(LatLng pCenter, LatLng pt) {
        return isPosBInPosCenterRound(pCenter, RADIUS, pt);
    }

    public static boolean isPosBInPosCenterRound(LatLng pCenter, int radius, LatLng pt) {
        return SpatialRelationUtil.isCircleContainsPoint(pCenter, radius, pt);
    }

    /*
    * 计算两点之间距离
    * */
    public static double count(LatLng p1, LatLng p2) {
        // Returns the distance in metres as computed by the SDK.
        return DistanceUtil.getDistance(p1, p2);
    }

    /**
     * 将GPS设备采集的原始GPS坐标转换成百度坐标
     */
    public static LatLng switchGPS2BaiduPosition(LatLng sourceLatLng) {
        MyLog.d("要转换的坐标为" + sourceLatLng);
        // 将GPS设备采集的原始GPS坐标转换成百度坐标
        CoordinateConverter converter = new CoordinateConverter();
        // The source type is set before coord and convert, because it decides which conversion
        // convert applies.
        converter.from(CoordinateConverter.CoordType.GPS);
        // sourceLatLng待转换坐标
        converter.coord(sourceLatLng);
        LatLng desLatLng = converter.convert();
        MyLog.d("转换之后的坐标为" + desLatLng);
        return desLatLng;
    }

    /** 获取百度地址
     * @param latLng 位置
     * @param listener 监听器
    */
    public static void ReverseGeo(LatLng latLng,OnGetGeoCoderResultListener listener) {
        // 创建地理编码检索实例
        GeoCoder geoCoder = GeoCoder.newInstance();
        // 此监听器未被设置，实际使用的是参数listener
        OnGetGeoCoderResultListener geocoderResultListener=new OnGetGeoCoderResultListener() {
            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                    //未能找到结果
                    MyLog.d("抱歉，未能找到结果");
                }
                MyLog.d("位置："+result.getAddress());
            }

            @Override
            public void onGetGeoCodeResult(GeoCodeResult result) {
                if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                    //未能找到结果
                    MyLog.d("抱歉，未能找到结果2");
                }
            }
        };
        // 设置地址或经纬度反编译后的结果回调函数
        geoCoder.setOnGetGeoCodeResultListener(listener);
        // A new GeoCoder is made on each call and the request is sent at once; the result goes to
        // the caller's listener.
        geoCoder.reverseGeoCode(new ReverseGeoCodeOption()
                .location(latLng));

    }
}
