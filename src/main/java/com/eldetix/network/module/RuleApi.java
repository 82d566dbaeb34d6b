/*
 * Declares one form-encoded POST that sends a fileType field and returns the matching FileUrlVo
 * inside a LogisStatusVo envelope.
 */
package com.eldetix.network.module;

import com.eldetix.network.func.LogisStatusVo;
import com.eldetix.network.vo.FileUrlVo;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface RuleApi {
    /**
     * 获取各种法律法规的url
     */
    @FormUrlEncoded
    @POST("static/file/getByType")
    Observable<LogisStatusVo<FileUrlVo>> getFileUrlsInfo(@Field("fileType") String fileType);
}
