/*
 * RxJava mapping step that unwraps a StatusVo into its result or throws ApiException.
 */
package com.valsavan.base.api.func;

import com.valsavan.base.api.module.StatusVo;
import com.valsavan.base.api.network.Status;

import io.reactivex.functions.Function;

/**
 * remark: 返回数据除了真实数据外，还有其它协议字段，这里统一处理所有的返回数据：
 *         将StatusVo<T>转化为T(真实数据)，下游可以直接使用T的实体，失败时抛出ApiException
 */
public class StatusFunc<T> implements Function<StatusVo<T>, T> {
    @Override
    public T apply(StatusVo<T> statusvo) {
        // Only code 0 with a non-null result passes. Code 0 with a null result throws an error
        // carrying the response message.
        if (statusvo != null && statusvo.getCode() == Status.SUCCESS.getCode()) {
            if (statusvo.getResult() == null) {
                throw new ApiException(statusvo.getMsg());
            }
            return statusvo.getResult();
        } else if (statusvo != null && statusvo.getCode() == Status.TOKEN_Invalid.getCode()) {
            throw new ApiException(Status.TOKEN_Invalid.getCode());
        } else if (statusvo != null) {
            throw new ApiException(statusvo);
        } else {
            throw new ApiException(Status.SYSTEM_ERROR.getCode());
        }
    }
}
