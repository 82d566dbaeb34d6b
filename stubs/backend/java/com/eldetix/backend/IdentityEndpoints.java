// Part of the backend stand-in: the driver's identity and licence data (ID check, submission).
package com.eldetix.backend;

public final class IdentityEndpoints {

    private IdentityEndpoints() {
    }

    static void register(Backend b) {
        b.secured("driver/checkIdentityCard", IdentityEndpoints::checkIdentityCard);
        b.secured("driver/driverManage/update", IdentityEndpoints::update);
    }

    /** json {identityCard (AES)}: code 0 without data when the number is valid and no other account holds it. */
    private static Reply checkIdentityCard(Request r) {
        String idCard = r.paramStr("identityCard");
        checkIdCard(r, idCard == null ? null : Request.decryptOrFail("identityCard", idCard));
        return Reply.ok(null);
    }

    /** A valid 18-digit resident ID (GB 11643 check digit) that no other account holds; else a failure. */
    private static void checkIdCard(Request r, String idCard) {
        if (!ContractEndpoints.validIdCard(idCard)) throw new Request.Failure(Reply.VALIDATE_PARAMETERS_ERROR, "身份证号格式不正确");
        Driver holder = r.backend.state().driverByIdentityCard(idCard);
        if (holder != null && holder != r.driver()) throw new Request.Failure(Reply.VALIDATE_PARAMETERS_ERROR, "该身份证号已被其他账号认证");
    }


    /**
     * json DriverAuthParamVo (realName, identityCard, drivingCard AES; pictures = paths upload answered):
     * stores the data for review (auditStatus 1). A changed name or ID voids an earlier face check.
     */
    private static Reply update(Request r) {
        Driver d = DriverEndpoints.self(r);
        String accountId = r.paramStr("accountId");
        if (accountId != null && !accountId.isEmpty() && !accountId.equals(d.accountId)) return Reply.fail(Reply.VALIDATE_PARAMETERS_ERROR, "账号信息不匹配");
        String name = aes(r, "realName");
        if (name == null || name.length() < 2) return Reply.fail(Reply.VALIDATE_PARAMETERS_ERROR, "请输入正确的姓名");
        String idCard = aes(r, "identityCard");
        checkIdCard(r, idCard);
        String quasi = r.paramStr("quasiDriving");
        String front = picture(r, "IDcardFrontPic", "请上传身份证人像面照片");
        String back = picture(r, "IDcardObversePic", "请上传身份证国徽面照片");
        String licence = picture(r, "driverLicenseOriginalPic", "请上传驾驶证正页照片");
        String licenceBack = r.paramStr("driverLicenseSecondaryPic") == null ? null : picture(r, "driverLicenseSecondaryPic", "驾驶证副页照片无效");
        boolean needsCert = quasi != null && (quasi.contains("A") || quasi.contains("B"));
        String cert = needsCert || r.paramStr("qualificationPic") != null ? picture(r, "qualificationPic", "请上传从业资格证照片") : null;
        int sex = Request.intOr(r.paramStr("sex"), 0);
        synchronized (r.backend.state()) {
            if (!(name.equals(d.realName) && idCard.equalsIgnoreCase(d.identityCard))) d.authStatus = "0";
            d.realName = name;
            d.identityCard = idCard.toUpperCase();
            d.drivingCard = aes(r, "drivingCard");
            d.sex = sex == 1 || sex == 2 ? sex : 2 - (idCard.charAt(16) - '0') % 2;
            d.quasiDriving = quasi;
            d.drivingLimitStart = r.paramStr("drivingLimitStart");
            d.drivingLimit = r.paramStr("drivingLimit");
            d.issuingAuthority = r.paramStr("issuingAuthority");
            d.idcardFrontPic = front;
            d.idcardObversePic = back;
            d.driverLicenseOriginalPic = licence;
            d.driverLicenseSecondaryPic = licenceBack;
            d.qualificationPic = cert;
            d.auditStatus = 1;
            d.rejectReason = null;
        }
        return Reply.ok("资料已提交，请等待审核");
    }

    private static String aes(Request r, String name) {
        String v = r.paramStr(name);
        return v == null || v.isEmpty() ? null : Request.decryptOrFail(name, v);
    }

    /** A json member naming a file that upload stored; else a failure with msg. */
    private static String picture(Request r, String name, String msg) {
        String path = r.paramStr(name);
        if (path == null || !path.startsWith(FileEndpoints.FILES) || r.backend.state().file(path.substring(FileEndpoints.FILES.length())) == null) {
            throw new Request.Failure(Reply.VALIDATE_PARAMETERS_ERROR, msg);
        }
        return path;
    }

}
