/*
 * Holds one station's balances and its oil grades, each grade with its own list of pump numbers.
 * The data nests three levels deep: station, grade, pump. Balances and prices are strings.
 * platformPrice is the only field with a setter, so it is the one value that can change after the
 * reply is read.
 */
package com.eldetix.network.vo;

import java.util.List;

/**
 * Prices and pumps of one gas station, with the driver's oil and gas balances there.
 */
public class OilStationInfo {
    /**
     * Both balances are unparsed strings, null when absent.
     */
    private String oilBalance;
    private String gasBalance;
    private List<OilPriceListBean> oilPriceList;

    public String getOilBalance() {
        return oilBalance;
    }

    public String getGasBalance() {
        return gasBalance;
    }

    public List<OilPriceListBean> getOilPriceList() {
        return oilPriceList;
    }

    /**
     * One oil grade: oilType 1 petrol, 2 diesel, 3 natural gas.
     */
    public static class OilPriceListBean {
        private String oilType;
        private String oilNo;
        private String oilName;
        private String priceYfq;
        private String priceGun;
        private String priceOfficial;
        private String platformPrice;
        /**
         * gunNos may be null when the reply omits pumps for a grade. Callers must check before
         * iterating.
         */
        private List<GunNosBean> gunNos;

        public String getOilType() {
            return oilType;
        }

        public String getOilNo() {
            return oilNo;
        }

        public String getOilName() {
            return oilName;
        }

        public String getPriceYfq() {
            return priceYfq;
        }

        public String getPriceGun() {
            return priceGun;
        }

        public String getPriceOfficial() {
            return priceOfficial;
        }

        public String getPlatformPrice() {
            return platformPrice;
        }

        /**
         * The only mutator in this file. It lets platformPrice be replaced on a grade after the
         * reply is read.
         */
        public void setPlatformPrice(String platformPrice) {
            this.platformPrice = platformPrice;
        }

        public List<GunNosBean> getGunNos() {
            return gunNos;
        }

        /**
         * Holds just one pump number as a string.
         */
        public static class GunNosBean {
            private String gunNo;

            public String getGunNo() {
                return gunNo;
            }
        }
    }
}
