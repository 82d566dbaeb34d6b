package com.eldetix.network.vo;

import java.util.List;

/**
 * Distribution centres of a waybill and the distance within which the driver counts as on site.
 */
public class CenterInfoVo {
    private double distance;
    private List<RiShunCenterInfoListBean> riShunCenterInfoList;

    public double getDistance() {
        return distance;
    }

    public List<RiShunCenterInfoListBean> getRiShunCenterInfoList() {
        return riShunCenterInfoList;
    }

    /**
     * Position of one centre: smx is the longitude, smy the latitude.
     */
    public static class RiShunCenterInfoListBean {
        private double smx;
        private double smy;

        public double getSmx() {
            return smx;
        }

        public double getSmy() {
            return smy;
        }
    }
}
