// Part of the backend stand-in: a driver account as the back office holds it (seeded from seed.json).
package com.eldetix.backend;

public final class Driver {
    public String driverId;
    public String accountId;
    public String mobile;
    public String password;
    public String realName;
    public String identityCard;
    public String drivingCard;
    public String drivingLimit;
    public String drivingLimitStart;
    public String quasiDriving;
    public String issuingAuthority;
    public String qualificationEndTime;
    public int sex;
    /** "1" for the Haier variant, else "0". */
    public String source;
    /** Identity audit: 2 approved. */
    public int auditStatus;
    public String rejectReason;
    /** Face real-name verification: "1" verified. */
    public String authStatus;
    /** Face checks started (driver/auth/authAddNumber). */
    public int faceTries;
    public String userLogo;
    public String company;
    public int pwdOverdue;
    /** Stored file paths ("files/..."), as upload answered them. */
    public String idcardFrontPic;
    public String idcardObversePic;
    public String driverLicenseOriginalPic;
    public String driverLicenseSecondaryPic;
    public String qualificationPic;
    /** Individual business registration; without it jq/wx/sign answers 10001. */
    public String businessLicense;
    public String oilBalance;
    public String lngBalance;
    /** Logins so far; while it is 1 driver/getLoginAction answers 404 (first login). */
    public int loginCount;
    public String lastLoginTime;
    /** Set by security/acctClose: the account can no longer log in and its tokens are void. */
    public boolean closed;
}
