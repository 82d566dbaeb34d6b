package com.eldetix.network.vo;

import java.util.List;

/**
 * Track of a truck between two times.
 */
public class ZJXLNewLocationVo {
    private List<TrackArrayDTO> trackArray;

    public List<TrackArrayDTO> getTrackArray() {
        return trackArray;
    }

    /**
     * One track point; all values are text: lat, lon, speed spd, direction agl, time gtm.
     */
    public static class TrackArrayDTO {
        private String lat;
        private String lon;
        private String spd;
        private String agl;
        private String gtm;

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public String getLon() {
            return lon;
        }

        public void setLon(String lon) {
            this.lon = lon;
        }

        public String getSpd() {
            return spd;
        }

        public String getAgl() {
            return agl;
        }

        public String getGtm() {
            return gtm;
        }
    }
}
