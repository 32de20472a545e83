/*
 * Service-range reply of one center point and a list of boundary points, each a nested class with
 * latitude and longitude doubles and getters only.
 */
package com.talnelin.mdbh.main.model.data.source.remote.config;

import java.util.List;

/**
 * 网点服务范围返回：中心点与范围边界点
 */
public class ResponseRangeResultDto {

    private CenterPoint centerPoint;
    private List<Range> range;

    public CenterPoint getCenterPoint() {
        return centerPoint;
    }

    public List<Range> getRange() {
        return range;
    }

    public static class CenterPoint {

        private double lat;
        private double lon;

        public double getLat() {
            return lat;
        }

        public double getLon() {
            return lon;
        }

        @Override
        public String toString() {
            // Prints for example CenterPoint{lat=31.2, lon=121.4}; Range has no such override and
            // prints the default Object form.
            return "CenterPoint{lat=" + lat + ", lon=" + lon + "}";
        }
    }

    public static class Range {

        private double lat;
        private double lon;

        public double getLat() {
            return lat;
        }

        public double getLon() {
            return lon;
        }
    }
}
