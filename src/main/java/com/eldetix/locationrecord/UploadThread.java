/*
 * Reads up to 100 of the oldest stored location rows, turns their @Expose fields into JSON under
 * the key "json", and posts them through LocationApi. It deletes those same rows once the server
 * accepts them, then sleeps 30 seconds and repeats. The loop and the network callbacks, which run
 * on the main thread, share the uploading flag and the repeatCount failure counter. startThread
 * launches the loop, and stopThread ends it the next time the loop condition is checked. The
 * static myThread points at the most recently constructed instance.
 */
package com.eldetix.locationrecord;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.eldetix.network.domain.GreenDaoHelper;
import com.eldetix.network.domain.LocationDao;
import com.eldetix.network.func.LogisApiException;
import com.eldetix.network.func.LogisStatusFunc;
import com.eldetix.network.func.LogisStatusVo;
import com.eldetix.network.module.LocationApi;
import com.valsavan.base.api.network.Network;
import com.valsavan.base.api.subscriber.ProgressSubscriber;
import com.valsavan.base.api.subscriber.SubscriberListener;
import com.valsavan.base.utils.Log;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 上传位置线程
 */
public class UploadThread extends Thread {

    /**
     * Assigned in the constructor, so getCurThread returns the last instance created, or null if
     * none has been created yet.
     */
    private static UploadThread myThread;

    public static UploadThread getCurThread(){
        return myThread;
    }

    /**
     * Cleared by stopThread; run() sets it to true again itself, so calling start() directly also
     * runs the loop.
     */
    private boolean isStart = false;

    /**
     * Set once stopThread has been called; run() does not continue after it.
     */
    private volatile boolean stopped = false;

    /**
     * Batch size: each request carries at most 100 rows, the oldest first.
     */
    private static final int onceCount = 100;

    /**
     * True from the moment a batch is subscribed until onNext, onError or onCompleted clears it;
     * while it is true the loop re-checks immediately without sleeping.
     */
    private boolean uploading = false;

    /**
     * Counts failures that carry a server message; when it reaches 3, the pending batch is
     * deleted. It is reset to zero in the DATA_IS_NULL branch.
     */
    private int repeatCount = 0;

    public UploadThread() {
        myThread = this;
    }

    /**
     * 开始线程
     */
    public void startThread(){
        // Sets the flag before the thread starts, so the loop condition already holds when run()
        // begins.
        this.isStart = true;
        start();
    }

    /**
     * 停止线程
     */
    public void stopThread(){
        // Does not interrupt the thread, so a loop sitting in its 30-second sleep ends only after
        // that sleep finishes.
        this.stopped = true;
        this.isStart = false;
    }

    @Override
    public void run() {
        // Re-arms isStart, but stopped still blocks the loop if stopThread ran before this point.
        this.isStart = true;
        while (isStart && !stopped){
            // Skips the query while a request is outstanding, so the same rows are not sent twice.
            if(uploading){
                continue;
            }
            try{
                Map<String, String> hashMap = new HashMap<>();

                // The oldest first, so uploads follow recording order.
                List longitudeAndLatitudeDBList = GreenDaoHelper.getDaoSession()
                        .getLocationDao()
                        .queryBuilder()
                        .orderAsc(LocationDao.Properties.Time)
                        .limit(onceCount)
                        .list();

                // An empty table sends nothing; the thread only sleeps.
                if(longitudeAndLatitudeDBList != null && longitudeAndLatitudeDBList.size() > 0){
                    uploading = true;
                    // Keeps the exact batch for the callbacks, so only the rows that were sent get
                    // deleted; rows stored meanwhile wait for a later pass.
                    final List locations = longitudeAndLatitudeDBList;
                    // Only fields marked @Expose are written to the JSON.
                    Gson gson=new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
                    String json = gson.toJson(longitudeAndLatitudeDBList);
                    hashMap.put("json", json);
                    // The request runs on the io scheduler and its callbacks run on the main
                    // thread; LogisStatusFunc maps the response, and errors reach onError, which
                    // checks for LogisApiException.
                    Network.createService(LocationApi.class)
                            .uploadLocation(hashMap)
                            .map(new LogisStatusFunc<>())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                    new ProgressSubscriber(new SubscriberListener<String>() {
                                        @Override
                                        public void onNext(String response) {
                                            // Success removes the sent rows, then re-enables the
                                            // loop.
                                            GreenDaoHelper.getDaoSession().getLocationDao().deleteInTx(locations);
                                            uploading = false;
                                        }

                                        @Override
                                        public void onError(Throwable throwable) {
                                            uploading = false;
                                            if (throwable instanceof LogisApiException) {
                                                LogisApiException apiException = (LogisApiException) throwable;
                                                // DATA_IS_NULL counts as finished: the batch is
                                                // dropped and the failure counter starts over.
                                                if(apiException.getCode() == LogisStatusFunc.DATA_IS_NULL) {
                                                    GreenDaoHelper.getDaoSession().getLocationDao().deleteInTx(locations);
                                                    repeatCount = 0;
                                                }else {
                                                    LogisStatusVo logisStatusVo = apiException.getLogisStatusVo();
                                                    if (logisStatusVo != null && logisStatusVo.getMsg() != null) {
                                                        // For example, three message-bearing failures in a
                                                        // row take the counter to 1, 2, 3, and the third one
                                                        // deletes the batch.
                                                        ++repeatCount;
                                                        if(repeatCount >= 3){
                                                            GreenDaoHelper.getDaoSession().getLocationDao().deleteInTx(locations);
                                                        }
                                                        Log.d("uploadLocation::" + logisStatusVo.getMsg());
                                                    } else {
                                                        // Failures without a message leave the rows in
                                                        // place, so they are resent on a later pass.
                                                        Log.d("uploadLocation::失败");
                                                    }
                                                }
                                            } else {
                                                // Non-API errors, such as network failures, also
                                                // keep the rows for a retry.
                                                Log.d("uploadLocation::失败");
                                            }
                                        }

                                        @Override
                                        public void onCompleted() {
                                            // Also clears the flag, in case completion arrives
                                            // without onNext.
                                            uploading = false;
                                        }

                                        @Override
                                        public void onSubscribe(Disposable d) {
                                        }
                                    }, null
                                    ).showProgress(false).showUnConnectedToast(false)
                            );
                }

                // Runs whether or not a request was sent, so the table is polled every 30 seconds.
                sleep(30*1000);

            }catch (Exception e) {
                // Clears the flag so the next pass can try again; an InterruptedException from
                // sleep lands here too, and the loop keeps going.
                uploading = false;
                e.printStackTrace();
            }
        }
    }
}
