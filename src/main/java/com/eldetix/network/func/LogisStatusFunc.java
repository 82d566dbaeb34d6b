/*
 * Unwraps a server status envelope inside an RxJava chain. A success code with non-null data
 * yields that data. Every other case throws LogisApiException instead of emitting, and the
 * exception's payload tells callers why: a token-invalid code, the full envelope for other failure
 * codes, or a system-error code when the envelope itself is null.
 */
package com.eldetix.network.func;

import com.valsavan.base.api.network.Status;

import io.reactivex.functions.Function;

public class LogisStatusFunc<T> implements Function<LogisStatusVo<T>, T> {

    /**
     * Result code placed in the exception when a success response carries no data.
     */
    public static final int DATA_IS_NULL = -9999;

    @Override
    public T apply(LogisStatusVo<T> Logistatus) {
        if (Logistatus != null && Logistatus.getCode() == Status.SUCCESS.getCode()) {
                if (Logistatus.getData() != null) {
                    return Logistatus.getData();
                } else {
                    // Reached only on a success code with null data. A code of 0 gives
                    // DATA_IS_NULL; any other code gives the server message.
                    if (Logistatus.getCode() == 0) {
                        throw new LogisApiException(DATA_IS_NULL);
                    } else {
                        throw new LogisApiException(Logistatus.getMsg());
                    }
                }
            }else if (Logistatus!=null && Logistatus.getCode() == Status.TOKEN_Invalid.getCode()) {
                    //token失效
                    throw new LogisApiException(Status.TOKEN_Invalid.getCode());

                    //后台接口请求回来的数据码不为成功码时抛异常
            }else if (Logistatus!=null){
                    throw new LogisApiException(Logistatus);
            }else{
                    // A null envelope has no code of its own to report, so the generic
                    // system-error code is used.
                    throw new LogisApiException(Status.SYSTEM_ERROR.getCode());
            }
    }
}
