package com.eldetix.network.vo;

import java.util.List;

/**
 * Gas station brands offered as a filter.
 */
public class OilBrandVo {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One brand; click marks it as selected in the filter.
     */
    public static class DataBean {
        private String gasBrandName;
        private String gasBrandType;
        private boolean click;

        public String getGasBrandName() {
            return gasBrandName;
        }

        public String getGasBrandType() {
            return gasBrandType;
        }

        public boolean isClick() {
            return click;
        }

        public void setClick(boolean click) {
            this.click = click;
        }
    }
}
