/*
 * Read-only view of one driver's evaluation reply. It holds a name, seven int values and a list of
 * company comments in the nested bean, all exposed only through getters. Nothing here derives or
 * checks one value against another; each comes straight from the reply.
 */
package com.eldetix.network.vo;

import java.util.List;

/**
 * A driver's evaluation: partial scores, total score and the owners' comments.
 */
public class EvaluateVo {
    private String realName;
    /**
     * These seven fields are primitive ints, so any of them missing from the reply reads as 0
     * rather than null.
     */
    private int sijishenhefen;
    private int cheliangshenhefen;
    private int dakaguifanfen;
    private int guijiguifanfen;
    private int yunshucishu;
    private int huozhupingjia;
    private int zongfen;
    /**
     * wlEvaluateList is null, not empty, when the reply carries no list, so code that iterates it
     * must check for null first.
     */
    private List<WlEvaluateListBean> wlEvaluateList;

    public String getRealName() {
        return realName;
    }

    public int getSijishenhefen() {
        return sijishenhefen;
    }

    public int getCheliangshenhefen() {
        return cheliangshenhefen;
    }

    public int getDakaguifanfen() {
        return dakaguifanfen;
    }

    public int getGuijiguifanfen() {
        return guijiguifanfen;
    }

    public int getYunshucishu() {
        return yunshucishu;
    }

    public int getHuozhupingjia() {
        return huozhupingjia;
    }

    public int getZongfen() {
        return zongfen;
    }

    public List<WlEvaluateListBean> getWlEvaluateList() {
        return wlEvaluateList;
    }

    /**
     * One comment left by a company.
     */
    public static class WlEvaluateListBean {
        /**
         * All three fields are unparsed strings. evaluateTime keeps whatever format the reply
         * sends.
         */
        private String companyName;
        private String evaluateInfo;
        private String evaluateTime;

        public String getCompanyName() {
            return companyName;
        }

        public String getEvaluateInfo() {
            return evaluateInfo;
        }

        public String getEvaluateTime() {
            return evaluateTime;
        }
    }
}
