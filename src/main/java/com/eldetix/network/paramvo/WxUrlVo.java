/*
 * Holds one openLink string, stored and returned unchanged without checks.
 */
package com.eldetix.network.paramvo;

public class WxUrlVo  {


    private String openLink;

    public String getOpenLink() {
        return openLink;
    }

    public void setOpenLink(String openLink) {
        this.openLink = openLink;
    }

}
