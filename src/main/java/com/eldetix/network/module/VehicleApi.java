package com.eldetix.network.module;

import com.eldetix.network.func.LogisStatusVo;
import com.eldetix.network.vo.DataVo;
import com.eldetix.network.vo.DictVo;
import com.eldetix.network.vo.SearchDriverVo;
import com.eldetix.network.vo.VehicleDetailVo;
import com.eldetix.network.vo.VehicleVo;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 描    述: 车辆Api
 */
public interface VehicleApi {

    /**
     * 获取数据字典信息
     *
     * @return
     */
    @POST("ylpt/getDict")
    @FormUrlEncoded
    Observable<LogisStatusVo<List<DataVo>>> getDictData(@Field("dictType") String dictType);

    /**
     * 获取车辆列表
     *
     * @return
     */
    @POST("vehicle/listApp")
    @FormUrlEncoded
    Observable<LogisStatusVo<VehicleVo>> getVehicleList(@FieldMap Map<String, String> map);

    /**
     * 新增车辆
     *
     * @return
     */
    @POST("vehicle/add")
    @FormUrlEncoded
    Observable<LogisStatusVo<String>> addVehicle(@FieldMap Map<String, String> map);


    /**
     * 车辆信息修改
     *
     * @return
     */
    @POST("vehicle/update")
    @FormUrlEncoded
    Observable<LogisStatusVo<String>> modifyVehicle(@FieldMap Map<String, String> map);

    /**
     * 根据车牌号查车牌信息
     *
     * @return
     */
    @POST("ownerVehicle/getVehicleByTruckNo")
    @FormUrlEncoded
    Observable<LogisStatusVo<VehicleDetailVo>> getDetailByTruckNo(@FieldMap Map<String, String> map);

    /**
     * 车辆详情
     *
     * @return
     */
    @POST("vehicle/getDetail")
    @FormUrlEncoded
    Observable<LogisStatusVo<VehicleDetailVo>> getDetail(@FieldMap Map<String, String> map);

    /**
     * 车辆校验
     *
     * @return
     */
    @POST("waybill/checkTruck")
    @FormUrlEncoded
    Observable<LogisStatusVo<Object>> checkVehicle(@Field("orderId") String orderId, @Field("truckNo") String truckNo);

    /**
     * 获取车辆类型
     *
     * @return
     */
    @POST("dict/getDictByCode")
    @FormUrlEncoded
    Observable<LogisStatusVo<List<DictVo>>> getVehicleTypes(@FieldMap Map<String, String> map);

    /**
     * 删除车辆
     *
     * @return
     */
    @POST("vehicle/delete")
    @FormUrlEncoded
    Observable<LogisStatusVo<String>> delVehicle(@FieldMap Map<String, String> map);

    /**
     * 设置主司机
     *
     * @return
     */
    @POST("vehicle/updateDriverId")
    @FormUrlEncoded
    Observable<LogisStatusVo<Object>> updateMainDriver(@FieldMap Map<String, String> map);

    /**
     * 获取司机列表
     *
     * @return
     */
    @POST("driver/driverManage/listAll")
    @FormUrlEncoded
    Observable<LogisStatusVo<SearchDriverVo>> getDriverList(@FieldMap Map<String, String> map);

    /**
     * 获取司机驾驶证时间
     *
     * @return
     */
    @POST("driver/getDriverLincenseTime")
    @FormUrlEncoded
    Observable<LogisStatusVo<String>> getDriverLincenseTime(@FieldMap Map<String, String> map);
}
