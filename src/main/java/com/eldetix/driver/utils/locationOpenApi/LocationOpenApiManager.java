/*
 * Keeps a third-party location-reporting SDK in step with the driver's waybills, using the
 * Activity that init stores and release clears. Each public entry point (load, stop, reStart)
 * first authenticates. load and reStart then use getStops, which asks the server about every other
 * waybill the SDK still tracks, and stop any that belong to the logged-in driver before starting
 * or resuming the target waybill. A successful start arms a timer chain: sendTimer waits the
 * note's interval, sendShippingNodeInfo reports once, and each reply re-arms the timer.
 * disposableSend and sendGeneration are the shared state that let stopSend break this chain,
 * including replies that are still in flight.
 */
package com.eldetix.driver.utils.locationOpenApi;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.hdgq.locationlib.LocationOpenApi;
import com.hdgq.locationlib.entity.ShippingNoteInfo;
import com.hdgq.locationlib.listener.OnResultListener;
import com.hdgq.locationlib.listener.OnSendResultListener;
import com.eldetix.driver.R;
import com.eldetix.driver.base.DataHolder;
import com.eldetix.locationrecord.LocationRecord;
import com.eldetix.network.func.LogisStatusFunc;
import com.eldetix.network.module.OrderApi;
import com.eldetix.network.vo.OrderListDetailVo;
import com.eldetix.network.vo.OrderListVo;
import com.valsavan.base.api.network.Network;
import com.valsavan.base.utils.Log;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

/*
 * @Description: 定位sdk开放Api管理类
 */
public class LocationOpenApiManager {

    /**
     * appKey
     */
    private static final String APP_ID = "YOUR_APP_ID";

    /**
     * appSecret
     */
    private static final String APP_SECURITY = "YOUR_APP_SECURITY";

    /**
     * 企业SenderCode
     */
    private static final String ENTERPRISE_SENDER_CODE = "YOUR_ENTERPRISE_SENDER_CODE";

    /**
     * mActivity 引用
     */
    private static Activity mActivity;

    //发送定时器
    private static Disposable disposableSend;

    //每次取消发送时递增，用于丢弃已过期发送的回调
    private static int sendGeneration;

    /**
     * Must run before any other public method, because every SDK call and every resource lookup
     * passes the stored Activity as its context.
     */
    public static void init(Activity activity) {
        mActivity = activity;
    }

    /**
     * Every flow starts here: the SDK is authenticated with the three class constants and a fixed
     * "release" argument. On success, the listener receives the notes the SDK currently holds, and
     * the callers use that list to decide what to stop or resume.
     */
    private static void auth(OnResultListener listener) {
        LocationOpenApi.auth(mActivity, APP_ID, APP_SECURITY, ENTERPRISE_SENDER_CODE, "release", listener);
    }

    /**
     * Type 0 starts tracking the waybill in locationParams and type 1 stops it; any other type
     * still authenticates and stops other waybills but then does nothing more. The target is
     * started whether or not stopping the other waybills succeeds.
     */
    public static void load(final int type, final LocationParams locationParams) {
        auth(new OnResultListener() {
            @Override
            public void onSuccess(List<ShippingNoteInfo> list) {
                Log.d("--sdk注册成功--" + createStr(list));
                // getStops excludes the target waybill from the SDK's list, so only other waybills
                // of this driver can be stopped here.
                getStops(locationParams.getWaybillId(), list, new OnStopResultListener() {
                    @Override
                    public void onResult(final List<ShippingNoteInfo> stopList) {
                        if (stopList != null && stopList.size() > 0) {
                            // The whole batch is stopped with the vehicle number and driver name
                            // of its first note, on the assumption that every note in the list
                            // shares them.
                            LocationOpenApi.stop(mActivity, stopList.get(0).getVehicleNumber(), stopList.get(0).getDriverName(), "", stopList.toArray(new ShippingNoteInfo[0]), new OnResultListener() {
                                @Override
                                public void onSuccess(List<ShippingNoteInfo> list) {
                                    Log.d("--sdk停止成功--" + createStr(list));
                                    start(type, locationParams);
                                }

                                @Override
                                public void onFailure(String errorCode, String errorDesc) {
                                    Log.d("--sdk停止失败--" + errorCode + "--" + errorDesc);
                                    //清理一下本地的数据
                                    clearCache(stopList);
                                    start(type, locationParams);
                                }
                            });
                        } else {
                            start(type, locationParams);
                        }
                    }
                });
            }

            @Override
            public void onFailure(String errorCode, String errorDesc) {
                Log.d("--sdk注册失败--" + errorCode + "--" + errorDesc);
            }
        });
    }

    /**
     * 启动或停止定位服务
     */
    private static void start(int type, LocationParams params) {
        // The note is built the same way for both types, so the stop call below names exactly the
        // waybill that a type 0 call started.
        ShippingNoteInfo shippingNoteInfo1 = makeShippingNoteInfo(params);

        if (type == 0) {
            //打开记录轨迹功能
            LocationRecord.startRecord(mActivity, params.getWaybillId());
            // Only a successful start begins the periodic send loop; if the start fails,
            // trajectory recording has already begun but nothing is sent.
            LocationOpenApi.start(mActivity, params.getVehicleNumber(), params.getDriverName(), "", new ShippingNoteInfo[]{shippingNoteInfo1}, new OnResultListener() {
                @Override
                public void onSuccess(List<ShippingNoteInfo> list) {
                    Log.d("--sdk启动成功--" + createStr(list));
                    sendTimer(shippingNoteInfo1);
                }

                @Override
                public void onFailure(String errorCode, String errorDesc) {
                    Log.d("--sdk启动失败--" + errorCode + "--" + errorDesc);
                }
            });
        } else if (type == 1) {
            //关闭记录轨迹功能
            LocationRecord.stopRecord(mActivity);
            // The send loop is cancelled before the SDK stop call, so a timer that fires or a send
            // reply that arrives during the stop cannot re-arm the loop.
            stopSend();
            LocationOpenApi.stop(mActivity, shippingNoteInfo1.getVehicleNumber(), shippingNoteInfo1.getDriverName(), "", new ShippingNoteInfo[]{shippingNoteInfo1}, new OnResultListener() {
                @Override
                public void onSuccess(List<ShippingNoteInfo> list) {
                    Log.d("--sdk停止成功--" + createStr(list));
                }

                @Override
                public void onFailure(String errorCode, String errorDesc) {
                    Log.d("--sdk停止失败--" + errorCode + "--" + errorDesc);
                }
            });
        }
    }

    /**
     * 停止某个运单的定位
     */
    public static void stop(final LocationParams locationParams) {
        // Unlike load with type 1, this path stops only the given waybill and does not look for
        // other waybills to stop.
        auth(new OnResultListener() {
            @Override
            public void onSuccess(List<ShippingNoteInfo> list) {
                Log.d("--sdk注册成功--" + createStr(list));
                //关闭记录轨迹功能
                LocationRecord.stopRecord(mActivity);
                stopSend();
                final ShippingNoteInfo shippingNoteInfo = makeShippingNoteInfo(locationParams);
                LocationOpenApi.stop(mActivity, shippingNoteInfo.getVehicleNumber(), shippingNoteInfo.getDriverName(), "", new ShippingNoteInfo[]{shippingNoteInfo}, new OnResultListener() {
                    @Override
                    public void onSuccess(List<ShippingNoteInfo> list) {
                        Log.d("--sdk停止成功--" + createStr(list));
                    }

                    @Override
                    public void onFailure(String errorCode, String errorDesc) {
                        Log.d("--sdk停止失败--" + errorCode + "--" + errorDesc);
                    }
                });
            }

            @Override
            public void onFailure(String errorCode, String errorDesc) {
                Log.d("--sdk注册失败--" + errorCode + "--" + errorDesc);
            }
        });
    }

    /**
     * Copies the waybill's route, locations, vehicle and driver from locationParams into a new SDK
     * note with the fixed serial number "0000". The interval used later by sendTimer is not set
     * here.
     */
    private static ShippingNoteInfo makeShippingNoteInfo(LocationParams locationParams) {
        ShippingNoteInfo shippingNoteInfo1 = new ShippingNoteInfo();
        shippingNoteInfo1.setShippingNoteNumber(locationParams.getWaybillId());
        shippingNoteInfo1.setSerialNumber("0000");
        shippingNoteInfo1.setStartCountrySubdivisionCode(locationParams.getStartCountyCode());
        shippingNoteInfo1.setEndCountrySubdivisionCode(locationParams.getEndCountyCode());
        shippingNoteInfo1.setStartLongitude(locationParams.getStartLongitude());
        shippingNoteInfo1.setStartLatitude(locationParams.getStartLatitude());
        shippingNoteInfo1.setEndLongitude(locationParams.getEndLongitude());
        shippingNoteInfo1.setEndLatitude(locationParams.getEndLatitude());
        shippingNoteInfo1.setStartLocationText(locationParams.getStartLocationText());
        shippingNoteInfo1.setEndLocationText(locationParams.getEndLocationText());
        shippingNoteInfo1.setVehicleNumber(locationParams.getVehicleNumber());
        shippingNoteInfo1.setDriverName(locationParams.getDriverName());

        return shippingNoteInfo1;
    }

    /**
     * Schedules a single send after the note's interval in milliseconds. Repetition comes from
     * sendShippingNodeInfo calling back here after each reply, not from a repeating timer.
     */
    private static void sendTimer(final ShippingNoteInfo shippingNoteInfo) {
        // An SDK answer that arrives after release has nothing left to send for.
        if (mActivity == null) {
            return;
        }
        // Cancels any pending timer and bumps the generation first, so at most one timer chain is
        // alive at a time, even when two start paths race.
        stopSend();
        if (shippingNoteInfo != null) {
            final long interval = shippingNoteInfo.getInterval();
            Log.d("--sdk启动成功--" + shippingNoteInfo.getShippingNoteNumber() + "--" + interval + "毫秒");
            Observable.timer(interval, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Object>() {
                @Override
                public void onSubscribe(Disposable d) {
                    // The Disposable is stored on subscription, before the timer fires, so
                    // stopSend can cancel a send that is still waiting.
                    disposableSend = d;
                }

                @Override
                public void onNext(Object o) {
                    // Runs on the main thread because of observeOn, so the SDK send call and the
                    // callbacks it starts keep to the thread the start calls use.
                    sendShippingNodeInfo(shippingNoteInfo);
                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {

                }
            });
        }
    }

    /**
     * 重启或继续某个运单的定位
     */
    public static void reStart(final OrderListDetailVo mOrderListDetailVo) {
        // Resumes reporting for the given waybill. If the SDK already holds a note for it, the
        // SDK's own note is reused; otherwise a new note is built and restart is called. Other
        // waybills of this driver are stopped first, as in load.
        auth(new OnResultListener() {
            @Override
            public void onSuccess(List<ShippingNoteInfo> list) {
                Log.d("--sdk注册成功--" + createStr(list));
                boolean hasNote = false;
                ShippingNoteInfo noteInfo = null;
                String wayBillId = null;
                // With a null order, wayBillId stays null, so getStops treats every note the SDK
                // holds as a candidate to stop, and sendContinue then has nothing to resume.
                if (mOrderListDetailVo != null) {
                    wayBillId = mOrderListDetailVo.getWaybillId();
                    // The loop does not break, so if the SDK holds duplicate notes for this
                    // waybill, the last match wins.
                    for (ShippingNoteInfo shippingNoteInfo : list) {
                        if (mOrderListDetailVo.getWaybillId().equals(shippingNoteInfo.getShippingNoteNumber())) {
                            hasNote = true;
                            noteInfo = shippingNoteInfo;
                        }
                    }
                }
                stopOthers(mOrderListDetailVo, wayBillId, list, hasNote, noteInfo);
            }

            @Override
            public void onFailure(String errorCode, String errorDesc) {
                Log.d("--sdk注册失败--" + errorCode + "--" + errorDesc);
            }
        });
    }

    /**
     * Shares the stop-then-continue structure of load, but the continuation is sendContinue, and
     * it runs after the stop succeeds, after it fails, or when nothing needed stopping.
     */
    private static void stopOthers(final OrderListDetailVo mOrderListDetailVo, String wayBillId, List<ShippingNoteInfo> list, final boolean hasNote, final ShippingNoteInfo noteInfo) {
        getStops(wayBillId, list, new OnStopResultListener() {
            @Override
            public void onResult(final List<ShippingNoteInfo> stopList) {
                if (stopList != null && stopList.size() > 0) {
                    LocationOpenApi.stop(mActivity, stopList.get(0).getVehicleNumber(), stopList.get(0).getDriverName(), "", stopList.toArray(new ShippingNoteInfo[0]), new OnResultListener() {
                        @Override
                        public void onSuccess(List<ShippingNoteInfo> list) {
                            Log.d("--sdk停止成功--" + createStr(list));
                            sendContinue(mOrderListDetailVo, hasNote, noteInfo);
                        }

                        @Override
                        public void onFailure(String errorCode, String errorDesc) {
                            Log.d("--sdk停止失败--" + errorCode + "--" + errorDesc);
                            //清理一下本地的数据
                            clearCache(stopList);
                            sendContinue(mOrderListDetailVo, hasNote, noteInfo);
                        }
                    });
                } else {
                    sendContinue(mOrderListDetailVo, hasNote, noteInfo);
                }
            }
        });
    }

    /**
     * Calls two non-public deletion methods of the SDK through reflection, each on a fresh
     * instance made with LocationOpenApi's no-argument constructor. Each call is in its own try,
     * so a missing or failing first method does not skip the second; the checked reflection
     * exceptions are only printed.
     */
    private static void clearCache(List<ShippingNoteInfo> stopList) {
        try {
            Method method = LocationOpenApi.class.getDeclaredMethod("deleteShippingNoteInfo", Context.class, List.class);
            method.setAccessible(true);
            method.invoke(LocationOpenApi.class.newInstance(), mActivity, stopList);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }

        try {
            Method method = LocationOpenApi.class.getDeclaredMethod("deleteShippingNotes", Context.class, List.class);
            method.setAccessible(true);
            method.invoke(LocationOpenApi.class.newInstance(), mActivity, stopList);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
    }

    /**
     * A note the SDK already tracks needs no restart call, so it goes straight into the send loop
     * with its SDK-provided interval. Otherwise a fresh note is built from the order details and
     * restart is called.
     */
    private static void sendContinue(OrderListDetailVo mOrderListDetailVo, boolean hasNote, ShippingNoteInfo noteInfo) {
        // An SDK answer that arrives after release has nothing left to send for.
        if (mActivity == null) {
            return;
        }
        if (hasNote) {
            sendTimer(noteInfo);
        } else {
            if (mOrderListDetailVo != null) {
                ShippingNoteInfo shippingNoteInfo1 = new ShippingNoteInfo();
                shippingNoteInfo1.setShippingNoteNumber(mOrderListDetailVo.getWaybillId());
                shippingNoteInfo1.setSerialNumber("0000");
                shippingNoteInfo1.setStartCountrySubdivisionCode(mOrderListDetailVo.getStartCountyCode());
                shippingNoteInfo1.setEndCountrySubdivisionCode(mOrderListDetailVo.getEndCountyCode());
                shippingNoteInfo1.setStartLongitude(mOrderListDetailVo.getStartLongitude());
                shippingNoteInfo1.setStartLatitude(mOrderListDetailVo.getStartLatitude());
                shippingNoteInfo1.setEndLongitude(mOrderListDetailVo.getEndLongitude());
                shippingNoteInfo1.setEndLatitude(mOrderListDetailVo.getEndLatitude());

                // If both the start address and its detail are empty, the format gets the
                // placeholder string and an empty detail. If only one is empty, the real values
                // are still used, with the empty one left blank. The end text below follows the
                // same rule.
                String startLocation = TextUtils.isEmpty(mOrderListDetailVo.getStartAddress()) && TextUtils.isEmpty(mOrderListDetailVo.getStartAddressDetail()) ? String.format(mActivity.getResources().getString(R.string.good_src_send_address), mActivity.getResources().getString(R.string.placeholder), "") : String.format(mActivity.getResources().getString(R.string.good_src_send_address), mOrderListDetailVo.getStartAddress(), mOrderListDetailVo.getStartAddressDetail());
                shippingNoteInfo1.setStartLocationText(startLocation);

                String endLocation = TextUtils.isEmpty(mOrderListDetailVo.getEndAddress()) && TextUtils.isEmpty(mOrderListDetailVo.getEndAddressDetail()) ? String.format(mActivity.getResources().getString(R.string.good_src_send_address), mActivity.getResources().getString(R.string.placeholder), "") : String.format(mActivity.getResources().getString(R.string.good_src_send_address), mOrderListDetailVo.getEndAddress(), mOrderListDetailVo.getEndAddressDetail());
                shippingNoteInfo1.setEndLocationText(endLocation);

                shippingNoteInfo1.setVehicleNumber(mOrderListDetailVo.getTruckNo());
                // A missing driver object gives an empty driver name rather than an exception.
                shippingNoteInfo1.setDriverName(mOrderListDetailVo.getDriver() != null ? mOrderListDetailVo.getDriver().getRealName() : "");


                LocationOpenApi.restart(mActivity, shippingNoteInfo1.getVehicleNumber(), shippingNoteInfo1.getDriverName(), "", new ShippingNoteInfo[]{shippingNoteInfo1}, new OnResultListener() {
                    @Override
                    public void onSuccess(List<ShippingNoteInfo> list) {
                        Log.d("--sdk启动成功--" + createStr(list));
                        sendTimer(shippingNoteInfo1);
                    }

                    @Override
                    public void onFailure(String errorCode, String errorDesc) {
                        Log.d("--sdk启动失败--" + errorCode + "--" + errorDesc);
                    }
                });
            }
        }
    }

    /**
     * Chooses which SDK notes to stop. It first drops the note whose number equals wayBillId (or
     * keeps all notes when wayBillId is null), then removes notes the server says belong to a
     * different driver. Example: candidates A, B and C; the server returns A with driver 1 and B
     * with driver 2; the logged-in driver is 1. B is removed, and the listener receives A and C,
     * because C was not in the response and stays.
     */
    private static void getStops(String wayBillId, List<ShippingNoteInfo> infos, final OnStopResultListener onStopResultListener) {
        List<ShippingNoteInfo> stopList = new ArrayList<>();
        if (wayBillId != null) {
            for (ShippingNoteInfo shippingNoteInfo : infos) {
                if (!wayBillId.equals(shippingNoteInfo.getShippingNoteNumber())) {
                    stopList.add(shippingNoteInfo);
                }
            }
        } else {
            // This reuses the caller's list object itself, so the removals below change the list
            // the auth callback received.
            stopList = infos;
        }

        final List<ShippingNoteInfo> finalStopList = stopList;
        StringBuilder sb = new StringBuilder();
        for (ShippingNoteInfo shippingNoteInfo : finalStopList) {
            sb.append(shippingNoteInfo.getShippingNoteNumber());
            sb.append(",");
        }
        // Drops the trailing comma, so candidates A and B are sent as "A,B". With no candidates,
        // an empty string is still sent.
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        Network.createService(OrderApi.class).getWaybillListDetail(sb.toString()).map(new LogisStatusFunc<OrderListVo>()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<OrderListVo>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(OrderListVo orderListVo) {
                String mDriverId = null;
                // The logged-in driver's id is read when the response arrives, not when the
                // request is made.
                if (DataHolder.getInstance().getLoginVo() != null && DataHolder.getInstance().getLoginVo().getDriver() != null) {
                    mDriverId = DataHolder.getInstance().getLoginVo().getDriver().getDriverId();
                }
                if (mDriverId != null && orderListVo != null && orderListVo.getList() != null) {
                    List<String> tempList1 = new ArrayList<>();

                    for (OrderListVo.ListBean listBean : orderListVo.getList()) {
                        if (!mDriverId.equals(listBean.getDriverId())) {
                            tempList1.add(listBean.getWaybillId());
                        }
                    }

                    if (tempList1.size() > 0) {
                        Iterator<ShippingNoteInfo> iterator = finalStopList.iterator();
                        while (iterator.hasNext()) {
                            ShippingNoteInfo info = iterator.next();
                            //移除不属于当前司机的运单
                            if (tempList1.contains(info.getShippingNoteNumber())) {
                                iterator.remove();
                            }
                        }
                    }
                    onStopResultListener.onResult(finalStopList);
                } else {
                    onStopResultListener.onResult(null);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Network errors are treated the same as "nothing to stop", so the start or resume
                // flow still goes on.
                onStopResultListener.onResult(null);
            }

            @Override
            public void onComplete() {
            }


        });

    }

    /**
     * Delivers the list chosen by getStops, or null when it could not be decided. Callers treat
     * null and an empty list the same way.
     */
    interface OnStopResultListener {
        void onResult(List<ShippingNoteInfo> stopList);
    }

    /**
     * 发送某个运单的定位信息
     */
    private static void sendShippingNodeInfo(final ShippingNoteInfo sni) {
        // The generation is captured before sending. If stopSend runs before the reply arrives,
        // for example moving the generation from 3 to 4, the reply sees 3 ≠ 4 and returns without
        // re-arming the timer.
        final int generation = sendGeneration;
        LocationOpenApi.send(mActivity, sni.getVehicleNumber(), sni.getDriverName(), "", new ShippingNoteInfo[]{sni}, new OnSendResultListener() {
            @Override
            public void onSuccess(List<ShippingNoteInfo> list) {
                // The reply is logged before the generation check, so even stale replies show up
                // in the log.
                Log.d("--sdk发送成功--" + createStr(list));
                if (generation != sendGeneration) {
                    return;
                }
                sendTimer(sni);
            }

            @Override
            public void onFailure(String errorCode, String errorDesc, List<ShippingNoteInfo> list) {
                Log.d("--sdk发送失败--" + errorCode + "--" + errorDesc + "--" + list);
                if (generation != sendGeneration) {
                    return;
                }
                // These two error codes end the loop for this note and delete it from the SDK's
                // local store instead of retrying. Any other failure keeps retrying at the note's
                // interval.
                if ("100045".equals(errorCode) || "100044".equals(errorCode)) {
                    List<ShippingNoteInfo> tempList = new ArrayList<>();
                    tempList.add(sni);
                    clearCache(tempList);
                } else {
                    sendTimer(sni);
                }
            }
        });
    }

    /**
     * Both steps are needed: disposing cancels a timer that has not fired yet, while incrementing
     * the generation stops an SDK reply that is already on its way from scheduling a new timer.
     */
    private static void stopSend() {
        sendGeneration++;
        if (disposableSend != null && !disposableSend.isDisposed()) {
            disposableSend.dispose();
        }
    }

    /**
     * 拼接运单号，用于日志输出
     */
    private static String createStr(List<ShippingNoteInfo> shippingNoteInfos) {
        // Joins the note numbers with "--" after each one, so notes A and B log as "A--B--".
        StringBuilder sb = new StringBuilder();
        for (ShippingNoteInfo shippingNoteInfo : shippingNoteInfos) {
            sb.append(shippingNoteInfo.getShippingNoteNumber());
            sb.append("--");
        }
        return sb.toString();
    }

    /**
     * The send loop is stopped before the Activity reference is cleared. SDK replies that come
     * later reach sendTimer or sendContinue, see the null Activity and return there.
     */
    public static void release() {
        stopSend();
        mActivity = null;
    }
}
