// Part of the backend stand-in: security/* (change password while logged in, close the account).
package com.eldetix.backend;

import com.google.gson.JsonObject;

public final class SecurityEndpoints {

    private SecurityEndpoints() {
    }

    static void register(Backend b) {
        b.secured("security/confirmPwd", SecurityEndpoints::confirmPwd);
        b.secured("security/updatePwd", SecurityEndpoints::updatePwd);
        b.secured("security/acctClose", SecurityEndpoints::close);
    }

    /** old_pwd (RSA): right -> the password may be changed for a while. */
    private static Reply confirmPwd(Request r) {
        Driver d = r.driver();
        if (!r.rsaField("old_pwd").equals(d.password)) return Reply.fail(Reply.ACCOUNT_PASSWORD_ERROR, "原密码错误");
        r.backend.state().grant("pwd:" + d.driverId);
        return Reply.ok("原密码验证通过");
    }

    /** new_pwd (RSA), after confirmPwd. */
    private static Reply updatePwd(Request r) {
        Driver d = r.driver();
        String password = r.rsaField("new_pwd");
        if (!r.backend.state().hasPermit("pwd:" + d.driverId)) return Reply.fail(Reply.VALIDATE_PARAMETERS_ERROR, "请先验证原密码");
        AccountEndpoints.checkPassword(password);
        synchronized (r.backend.state()) {
            if (password.equals(d.password)) return Reply.fail(Reply.VALIDATE_PARAMETERS_ERROR, "新密码不能与原密码相同");
            d.password = password;
            d.pwdOverdue = 0;
        }
        r.backend.state().revoke("pwd:" + d.driverId);
        return Reply.ok("密码修改成功");
    }

    /** json = CancelAccountParamVo {id}: CancelAccountVo {status 0 closed | 1 refused, message}. */
    private static Reply close(Request r) {
        Driver d = r.driver();
        String id = r.paramStr("id");
        if (id != null && !id.isEmpty() && !id.equals(d.driverId)) return Reply.fail(Reply.VALIDATE_PARAMETERS_ERROR, "只能注销本人账号");
        JsonObject vo = new JsonObject();
        State state = r.backend.state();
        synchronized (state) {
            for (JsonObject w : state.rows("waybills", "driverId", d.driverId)) {
                if (w.get("status").getAsInt() < WaybillEndpoints.FINISHED) {
                    vo.addProperty("status", 1);
                    vo.addProperty("message", "您有未完成的运单（" + Request.str(w, "waybillId") + "），暂不能注销账号");
                    return Reply.ok(vo);
                }
            }
            d.closed = true;
            state.closeSessions(d);
        }
        vo.addProperty("status", 0);
        vo.addProperty("message", "账号已注销");
        return Reply.ok(vo);
    }
}
