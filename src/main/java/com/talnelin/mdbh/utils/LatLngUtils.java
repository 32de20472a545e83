package com.talnelin.mdbh.utils;

import com.amap.api.maps.model.LatLng;

import java.util.List;

public class LatLngUtils {

    /**
     * Mean earth radius in metres; P_EARTH is the equator length, about 40,030 km.
     */
    private static final double R_EARTH = 6371000L;

    private static final double P_EARTH = Math.PI * R_EARTH * 2.0;

    /**
     * 根据纬度和距离m ，计算出经度度
     * * 纬线长度是 （cos纬度）×P_EARTH
     * * 纬线长度：P --->距离：L
     * * 要看的纬度：X --->偏移：xd
     * * 求X：（L//P*360）    纬度跨度的×倍
     * * 1.先算出 （L//P）---longitudeRatio
     * * 2.longitudeRatio×360
     *
     * @param latitude 纬度
     * @param xd       距离
     * @return 经度改变几度
     */
    public static double parseXLengthToDegree(double latitude, double xd) {
        // A parallel shrinks by cos(latitude), e.g. at 60° it is half the equator, so 1000 m there
        // is about 0.018° of longitude.
        final double P = Math.cos(Math.toRadians(latitude)) * P_EARTH;
        double longitudeRatio = xd / P;  // 计算经度移动百分比
        double longitudeChangeDeg = 360.00 * longitudeRatio; // 计算经度改变几度（初略）
        return longitudeChangeDeg;
    }

    /**
     * 根据经线方向的距离m ，计算出纬度改变几度
     * * 每度纬度对应的长度按 111178.0144041069 米计算
     *
     * @param rd 经线的多长（米）
     * @return 纬度改变几度
     */
    public static double parseYLengthToDegree(double rd) {
        // Fixed metres per degree of latitude, so 1000 m gives about 0.009°.
        Double latitudeRatio = 1 / Double.valueOf(111178.0144041069);
        Double latitudeChangeDeg = latitudeRatio * rd;
        return latitudeChangeDeg;
    }

    /**
     * 判断点是否在多边形内
     *
     * @param point   检测点
     * @param polygon 多边形的顶点
     * @return 点在多边形内返回true, 否则返回false
     */
    public static Boolean pointInRegion(LatLng point, List<LatLng> polygon) {
        // Ray casting: counts edges crossed by a ray from the point toward larger latitude; an odd
        // count means inside.
        int nCross = 0;
        for (int i = 0; i < polygon.size(); i++) {
            LatLng p1 = polygon.get(i);
            LatLng p2 = polygon.get((i + 1) % polygon.size());
            // 取多边形任意一个边,做点的水平延长线,求解与当前边的交点个数
            // p1p2是水平线
            if (p1.longitude == p2.longitude) continue;
            if (point.longitude < Math.min(p1.longitude, p2.longitude)) continue;
            // Half-open range on longitude keeps a vertex shared by two edges from being counted
            // twice.
            if (point.longitude >= Math.max(p1.longitude, p2.longitude)) continue;
            // 求解 y=point.longitude 与 p1p2 的交点
            double x = (point.longitude - p1.longitude) * (p2.latitude - p1.latitude) / (p2.longitude - p1.longitude) + p1.latitude;
            if (x > point.latitude) nCross++; // 只统计单边交点
        }
        // 单边交点为偶数，点在多边形之外
        return (nCross % 2 == 1) ? true : false;
    }
}
