package com.eldetix.network.paramvo;

/**
 * Start or confirmation of an e-sign authentication. id and flowId come from the phone
 * authentication start, authCode is the check code the driver received.
 */
public class ESignLaunchParamVo {
    private String id;
    private String flowId;
    private String name;
    private String idNo;
    private String mobileNo;
    private String authCode;
    private String faceauthMode;
    private String callbackUrl;

    public void setId(String id) {
        this.id = id;
    }

    public void setFlowId(String flowId) {
        this.flowId = flowId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public void setFaceauthMode(String faceauthMode) {
        this.faceauthMode = faceauthMode;
    }

    public void setCallbackUrl(String callbackUrl) {
        this.callbackUrl = callbackUrl;
    }
}
