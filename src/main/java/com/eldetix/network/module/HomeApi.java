/*
 * Retrofit calls for a news lookup driven by form parameters and a parameterless banner list.
 */
package com.eldetix.network.module;

import com.eldetix.network.func.LogisStatusVo;
import com.eldetix.network.vo.BannerVo;
import com.eldetix.network.vo.NewsVo;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface HomeApi {

    @FormUrlEncoded
    @POST("wl-app-tops/select")
    Observable<LogisStatusVo<NewsVo>> getNews(@FieldMap Map<String,String> params);

    @POST("banner/appList")
    Observable<LogisStatusVo<List<BannerVo>>> getBanners();
}
