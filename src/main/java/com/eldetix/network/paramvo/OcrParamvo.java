package com.eldetix.network.paramvo;

/**
 * Picture to recognise and what it shows, e.g. "idcard", "drivingLicense", "bankCard".
 */
public class OcrParamvo {
    private String type;
    private String url;

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
