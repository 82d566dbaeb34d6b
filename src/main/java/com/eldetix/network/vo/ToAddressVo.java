/*
 * Maps a reverse-geocoding reply: a top-level status with error text, then a regeocode part
 * carrying the formatted address, its administrative parts and a list of nearby points of
 * interest. Check status before reading regeocode, since the success case is the one that
 * describes a place.
 */
package com.eldetix.network.vo;

import java.util.List;

/**
 * Reverse geocoding reply: status "1" means success, otherwise infocode and info tell why.
 */
public class ToAddressVo {
    /**
     * Status is text, so compare it as the string "1" rather than as a number.
     */
    private String status;
    private String info;
    private String infocode;
    private RegeocodeBean regeocode;

    public String getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }

    public String getInfocode() {
        return infocode;
    }

    public RegeocodeBean getRegeocode() {
        return regeocode;
    }

    public static class RegeocodeBean {
        private String formatted_address;
        /**
         * Every administrative part, adcode included, is a plain String, so codes keep any leading
         * zeros.
         */
        private AddressComponentBean addressComponent;
        /**
         * Each point of interest carries only its name and address; the list may be empty.
         */
        private List<PoisBean> pois;

        public String getFormatted_address() {
            return formatted_address;
        }

        public AddressComponentBean getAddressComponent() {
            return addressComponent;
        }

        public List<PoisBean> getPois() {
            return pois;
        }

        public static class AddressComponentBean {
            private String province;
            private String city;
            private String district;
            private String township;
            private String adcode;

            public String getProvince() {
                return province;
            }

            public String getCity() {
                return city;
            }

            public String getDistrict() {
                return district;
            }

            public String getTownship() {
                return township;
            }

            public String getAdcode() {
                return adcode;
            }
        }

        public static class PoisBean {
            private String name;
            private String address;

            public String getName() {
                return name;
            }

            public String getAddress() {
                return address;
            }
        }
    }
}
