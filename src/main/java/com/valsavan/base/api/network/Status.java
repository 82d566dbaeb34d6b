package com.valsavan.base.api.network;

/**
 * remark: Status 状态码
 */
public enum Status {
    //通用HTTP响应代码
    SUCCESS(0, "success"),//成功
    SYSTEM_ERROR(10001, "System error"),//系统错误
    API_NOT_FOUND(10002, "Request api not found"),//请求路径不存在
    ILLEGAL_REQUEST(10003, "Illegal request"),//非法请求
    AUTHENTICATION_FAIL(10004, "Authentication fail"),//身份验证失败
    API_NOT_IMPLEMENT(10005, "Api not implement"),//API未实现
    //解析请求参数错误
    PARSE_PARAMETERS_ERROR(20001, "Parse parameters error"),//解析请求参数错误
    //校验请求参数错误
    VALIDATE_PARAMETERS_ERROR(20002, "Validate parameters error"),//校验请求参数错误
    //访问令牌无效
    TOKEN_GIVE_ERROR(20003,"TOKEN 生成出错"),//TOKEN 生成出错
    TOKEN_INVALID_REQUEST(20004, "The access token is missing"),//访问令牌丢失
    /**
     * StatusFunc throws ApiException with only this code when a response carries it.
     */
    TOKEN_Invalid(20005,"The access token is invalid or has expired"),//访问令牌无效或过期
    //数据库错误
    DB_OPERATION_ERROR(20201,"数据库操作失败"),//数据库操作失败
    NO_DATA_EXIST(20202,"没有数据"),//没有数据
    //帐号错误
    ACCOUNT_NOT_FOUND(30001,"账号名不存在"),//账号名不存在
    ACCOUNT_PASSWORD_ERROR(30002,"密码错误"),//密码错误
    ACCOUNT_DISABLE(30003,"账号禁用"),//账号禁用
    ACCOUNT_EXPIRED(30004,"账号过期"),//账号过期
    ACCOUNT_VALIDATE_CAPTCHA_ERROR(30005,"验证码错误"),//验证码错误
    ACCOUNT_FOUND(30006,"账号已创建"),//账号已创建
    //用户错误
    USER_NOT_FOUND_ERROR(40001, "用户不存在"),//用户不存在
    //未知错误
    UNKNOWN_ERROR(-1, "Unknown error");

    /**
     * Codes are unique across constants, so getStatusByCode matches at most one.
     */
    int code;
    String msg;

    Status(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Scans all constants in order; an unlisted code such as 99999 returns null, not
     * UNKNOWN_ERROR, so callers must check for null.
     */
    public static Status getStatusByCode(int code) {
        for (Status status : Status.values()) {
            if (status.getCode() == code)
                return status;
        }
        return null;
    }
}
