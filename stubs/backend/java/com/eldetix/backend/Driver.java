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
    public String qualificationEndTime;
    public int sex;
    /** "1" for the Haier variant, else "0". */
    public String source;
    /** Identity audit: 2 approved. */
    public int auditStatus;
    public String rejectReason;
    /** Face real-name verification: "1" verified. */
    public String authStatus;
    public String userLogo;
    public String company;
    public int pwdOverdue;
}
