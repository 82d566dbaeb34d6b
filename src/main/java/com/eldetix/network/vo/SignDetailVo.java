/*
 * Holds the details of one signed contract: ids that tie it to a driver and an account, and, for
 * the platform and the person, a sign service id, the signed PDF path and nine certificate and
 * signature fields. Every field is a String with a plain getter and setter. Nothing here parses
 * times, checks serials or validates the flag, so any such handling happens wherever the values
 * are read. Platform and personal fields mirror each other name for name and differ only in
 * prefix.
 */
package com.eldetix.network.vo;

public class SignDetailVo {
    //主键id
    private String id;
    //司机ID
    private String driverId;
    //账户id
    private String accountId;
    /**
     * Platform-side counterpart of personalSignServiceId; stored as text and never interpreted
     * here.
     */
    private String platformSignServiceId;
    /**
     * 签名后合同文件
     */
    private String platformPdfPath;
    /**
     * Personal-side counterpart of platformSignServiceId, paired with personalPdfPath in the same
     * way.
     */
    private String personalSignServiceId;
    /**
     * 签名后合同文件
     */
    private String personalPdfPath;

    //平台印章名称
    private String platformSealName;

    //平台证书名称
    private String platformCertificateName;

    //平台证书序列号
    private String platformCertificateSerial;
    //平台证书颁发者
    private String platformCertificateIssuer;
    //平台证书有效期开始时间
    private String platformCertificateStartTime;
    //平台证书有效期结束时间
    private String platformCertificateEndTime;
    //平台签名验证结果
    private String platformSignatureVerificationResults;
    //平台文档签署时间
    private String platformDocumentSigningTime;
    //平台签名数据源
    private String platformSignatureDataSource;

    //印章名称
    private String personalSealName;

    //证书名称(个人)
    private String personalCertificateName;

    //证书序列号(个人)
    private String personalCertificateSerial;
    //证书颁发者(个人)
    private String personalCertificateIssuer;
    //证书有效期开始时间(个人)
    private String personalCertificateStartTime;
    //证书有效期结束时间(个人)
    private String personalCertificateEndTime;
    //签名验证结果(个人)
    private String personalSignatureVerificationResults;
    //文档签署时间(个人)
    private String personalDocumentSigningTime;
    //签名数据源(个人)
    private String personalSignatureDataSource;

    //平台证书是否过期0：否，1：是
    private String expiredFlag;

    /**
     * Returns the primary key exactly as set, or null when it was never set.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDriverId() {
        return driverId;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    /**
     * Account identifier, separate from driverId; both are plain strings, and no link between them
     * is enforced.
     */
    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getPlatformSignServiceId() {
        return platformSignServiceId;
    }

    public void setPlatformSignServiceId(String platformSignServiceId) {
        this.platformSignServiceId = platformSignServiceId;
    }

    /**
     * Returns the path of the platform-signed contract file as stored; this class neither builds
     * the path nor checks that the file exists.
     */
    public String getPlatformPdfPath() {
        return platformPdfPath;
    }

    public void setPlatformPdfPath(String platformPdfPath) {
        this.platformPdfPath = platformPdfPath;
    }

    public String getPersonalSignServiceId() {
        return personalSignServiceId;
    }

    public void setPersonalSignServiceId(String personalSignServiceId) {
        this.personalSignServiceId = personalSignServiceId;
    }

    public String getPersonalPdfPath() {
        return personalPdfPath;
    }

    public void setPersonalPdfPath(String personalPdfPath) {
        this.personalPdfPath = personalPdfPath;
    }

    /**
     * Platform seal name opens the group of nine platform certificate and signature fields, which
     * ends with platformSignatureDataSource.
     */
    public String getPlatformSealName() {
        return platformSealName;
    }

    public void setPlatformSealName(String platformSealName) {
        this.platformSealName = platformSealName;
    }

    public String getPlatformCertificateName() {
        return platformCertificateName;
    }

    public void setPlatformCertificateName(String platformCertificateName) {
        this.platformCertificateName = platformCertificateName;
    }

    public String getPlatformCertificateSerial() {
        return platformCertificateSerial;
    }

    public void setPlatformCertificateSerial(String platformCertificateSerial) {
        this.platformCertificateSerial = platformCertificateSerial;
    }

    public String getPlatformCertificateIssuer() {
        return platformCertificateIssuer;
    }

    public void setPlatformCertificateIssuer(String platformCertificateIssuer) {
        this.platformCertificateIssuer = platformCertificateIssuer;
    }

    /**
     * The platform certificate's validity start and end stay unparsed strings. To compare them
     * with the current time, the caller must parse them in whatever format the source uses.
     */
    public String getPlatformCertificateStartTime() {
        return platformCertificateStartTime;
    }

    public void setPlatformCertificateStartTime(String platformCertificateStartTime) {
        this.platformCertificateStartTime = platformCertificateStartTime;
    }

    public String getPlatformCertificateEndTime() {
        return platformCertificateEndTime;
    }

    public void setPlatformCertificateEndTime(String platformCertificateEndTime) {
        this.platformCertificateEndTime = platformCertificateEndTime;
    }

    /**
     * The platform signature verification result is free text here, not a boolean, so callers must
     * compare its content as a string.
     */
    public String getPlatformSignatureVerificationResults() {
        return platformSignatureVerificationResults;
    }

    public void setPlatformSignatureVerificationResults(String platformSignatureVerificationResults) {
        this.platformSignatureVerificationResults = platformSignatureVerificationResults;
    }

    public String getPlatformDocumentSigningTime() {
        return platformDocumentSigningTime;
    }

    public void setPlatformDocumentSigningTime(String platformDocumentSigningTime) {
        this.platformDocumentSigningTime = platformDocumentSigningTime;
    }

    public String getPlatformSignatureDataSource() {
        return platformSignatureDataSource;
    }

    public void setPlatformSignatureDataSource(String platformSignatureDataSource) {
        this.platformSignatureDataSource = platformSignatureDataSource;
    }

    /**
     * The personal group repeats the nine platform fields in the same order, from seal name to
     * signature data source.
     */
    public String getPersonalSealName() {
        return personalSealName;
    }

    public void setPersonalSealName(String personalSealName) {
        this.personalSealName = personalSealName;
    }

    public String getPersonalCertificateName() {
        return personalCertificateName;
    }

    public void setPersonalCertificateName(String personalCertificateName) {
        this.personalCertificateName = personalCertificateName;
    }

    public String getPersonalCertificateSerial() {
        return personalCertificateSerial;
    }

    public void setPersonalCertificateSerial(String personalCertificateSerial) {
        this.personalCertificateSerial = personalCertificateSerial;
    }

    public String getPersonalCertificateIssuer() {
        return personalCertificateIssuer;
    }

    public void setPersonalCertificateIssuer(String personalCertificateIssuer) {
        this.personalCertificateIssuer = personalCertificateIssuer;
    }

    /**
     * Like the platform pair, the personal validity bounds are strings, and nothing checks that
     * start comes before end.
     */
    public String getPersonalCertificateStartTime() {
        return personalCertificateStartTime;
    }

    public void setPersonalCertificateStartTime(String personalCertificateStartTime) {
        this.personalCertificateStartTime = personalCertificateStartTime;
    }

    public String getPersonalCertificateEndTime() {
        return personalCertificateEndTime;
    }

    public void setPersonalCertificateEndTime(String personalCertificateEndTime) {
        this.personalCertificateEndTime = personalCertificateEndTime;
    }

    public String getPersonalSignatureVerificationResults() {
        return personalSignatureVerificationResults;
    }

    public void setPersonalSignatureVerificationResults(String personalSignatureVerificationResults) {
        this.personalSignatureVerificationResults = personalSignatureVerificationResults;
    }

    public String getPersonalDocumentSigningTime() {
        return personalDocumentSigningTime;
    }

    public void setPersonalDocumentSigningTime(String personalDocumentSigningTime) {
        this.personalDocumentSigningTime = personalDocumentSigningTime;
    }

    public String getPersonalSignatureDataSource() {
        return personalSignatureDataSource;
    }

    public void setPersonalSignatureDataSource(String personalSignatureDataSource) {
        this.personalSignatureDataSource = personalSignatureDataSource;
    }

    /**
     * Returns the expiry flag as text, "0" or "1" per its field comment. Compare it as a string,
     * for example "1".equals(flag), which also copes with a flag that was never set and is null.
     */
    public String getExpiredFlag() {
        return expiredFlag;
    }

    /**
     * Stores any string unchanged; values other than "0" and "1" are not rejected.
     */
    public void setExpiredFlag(String expiredFlag) {
        this.expiredFlag = expiredFlag;
    }
}
