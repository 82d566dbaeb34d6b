/*
 * Retrofit declarations for map paths: uploading a location, reading back a path as a LocationVo
 * list, and a newer map query with its own result type.
 */
package com.eldetix.network.module;

import com.eldetix.network.func.LogisStatusVo;
import com.eldetix.network.vo.LocationVo;
import com.eldetix.network.vo.ZJXLNewLocationVo;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface LocationApi {

    /**
     * Location data travels as string form fields, so the caller formats every value before it
     * goes into the map.
     */
    @FormUrlEncoded
    @POST("map/addMapPath")
    Observable<LogisStatusVo<String>> uploadLocation(@FieldMap Map<String,String> params);

    @FormUrlEncoded
    @POST("map/findMapPath")
    Observable<LogisStatusVo<List<LocationVo>>> getLocation(@FieldMap Map<String,String> params);

    @FormUrlEncoded
    @POST("map/newFindMap")
    Observable<LogisStatusVo<ZJXLNewLocationVo>> getZjxlMap(@FieldMap Map<String,String> params);

}
