/*
 * Runs the main screen's network requests and sends each result either to the MainView callbacks
 * or to shared loaders and helpers. Every method builds an API service with Network.createService
 * and unwraps the status envelope through LogisStatusFunc. The call runs on the io scheduler and
 * its callbacks come back on the Android main thread through a ProgressSubscriber tied to
 * mActivity. Each subscription's Disposable goes into the inherited disposables collection, so all
 * pending requests are held in one place. The two waybill methods first read the logged-in driver
 * from DataHolder and send nothing when there is no login or driver.
 */
package com.eldetix.driver.ui.presenter;

import android.content.Intent;
import android.os.Build;

import com.google.gson.Gson;
import com.lljjcoder.style.citylist.utils.CityListLoader;
import com.eldetix.bankselect.BankParseHelper;
import com.eldetix.driver.R;
import com.eldetix.driver.base.DataHolder;
import com.eldetix.driver.ui.service.AutoWaybillService;
import com.eldetix.driver.ui.view.MainView;
import com.eldetix.driver.utils.locationOpenApi.LocationOpenApiManager;
import com.eldetix.locationrecord.LocationRecord;
import com.eldetix.network.func.LogisApiException;
import com.eldetix.network.func.LogisStatusFunc;
import com.eldetix.network.func.LogisStatusVo;
import com.eldetix.network.module.LoginApi;
import com.eldetix.network.module.OrderApi;
import com.eldetix.network.module.VehicleApi;
import com.eldetix.network.paramvo.VehicleParamVo;
import com.eldetix.network.vo.BankCodeVo;
import com.eldetix.network.vo.CityInfoBeanVo;
import com.eldetix.network.vo.LoginVo;
import com.eldetix.network.vo.MsCityInfoBeanVo;
import com.eldetix.network.vo.OrderDetailVo;
import com.eldetix.network.vo.OrderListDetailVo;
import com.eldetix.network.vo.VehicleVo;
import com.eldetix.network.vo.VersionVo;
import com.valsavan.base.BaseActivity;
import com.valsavan.base.BasePresenter;
import com.valsavan.base.api.network.Network;
import com.valsavan.base.api.subscriber.ProgressSubscriber;
import com.valsavan.base.api.subscriber.SubscriberListener;
import com.valsavan.base.utils.ServiceUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainPresenter extends BasePresenter<MainView, BaseActivity> {

    /**
     * Fetches the newest version info and passes it to the view on success. Errors are ignored,
     * and with the progress dialog and the not-connected toast both turned off, a failed check
     * changes nothing the user can see.
     */
    public void getVersion() {

        Network.createService(LoginApi.class)
            .getNewVersion("11")
            .map(new LogisStatusFunc<VersionVo>())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new ProgressSubscriber<>(new SubscriberListener<VersionVo>() {
                @Override
                public void onSubscribe( Disposable d ) {
                    // Adding the subscription to the shared disposables collection keeps it with
                    // the presenter's other pending requests instead of leaving it untracked.
                    disposables.add(d);
                }

                @Override
                public void onNext(VersionVo versionVo) {
                    mView.getVersionSuccess(versionVo);
                }

                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onCompleted() {
                }
            }, mActivity).showProgress(false).showUnConnectedToast(false));
    }

    /**
     * Downloads the bank code dictionary and passes it to the static BankParseHelper.parseData, so
     * the parsed banks live outside this presenter. The view is never called, and a failure leaves
     * whatever the helper already held.
     */
    public void getBanks() {

        Network.createService(LoginApi.class).getBankDict()
                .map(new LogisStatusFunc<List<BankCodeVo>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<>(new SubscriberListener<List<BankCodeVo>>() {
                    @Override
                    public void onSubscribe( Disposable d ) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(List<BankCodeVo> bankCodeVos) {
                        BankParseHelper.parseData(bankCodeVos);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onCompleted() {
                    }
                }, mActivity).setCanceledOnTouchOutside(false)
                        .showProgress(false));
    }

    /**
     * Downloads the city dictionary and loads it into the CityListLoader singleton, where it is
     * read later. The view is not notified, and errors are dropped.
     */
    public void getCitys() {

        Network.createService(LoginApi.class).getCityDict()
                .map(new LogisStatusFunc<List<CityInfoBeanVo>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<>(new SubscriberListener<List<CityInfoBeanVo>>() {
                    @Override
                    public void onSubscribe( Disposable d ) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(List<CityInfoBeanVo> cityInfoBeanVos) {
                        CityListLoader.getInstance().loadCityData(cityInfoBeanVos);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onCompleted() {
                    }
                }, mActivity).setCanceledOnTouchOutside(false)
                        .showProgress(false));
    }
    /**
     * Does the same as getCitys with the MsCityInfoBeanVo dictionary and a second CityListLoader
     * from another package, so the two city lists are stored in separate singletons.
     */
    public void getMsCitys() {

        Network.createService(LoginApi.class).getMsCityDict()
                .map(new LogisStatusFunc<List<MsCityInfoBeanVo>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<>(new SubscriberListener<List<MsCityInfoBeanVo>>() {
                    @Override
                    public void onSubscribe( Disposable d ) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(List<MsCityInfoBeanVo> cityInfoBeanVos) {
                        // This loader is fully qualified because the imported CityListLoader name
                        // already points to the class used by getCitys.
                        com.lljjcodercmbc.style.citylist.utils.CityListLoader.getInstance().loadCityData(cityInfoBeanVos);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onCompleted() {
                    }
                }, mActivity).setCanceledOnTouchOutside(false)
                        .showProgress(false));
    }

    /**
     * Asks for the waybill the current driver has loaded, using the driver id from the stored
     * login. With no login or no driver object, no request is made and the view gets no callback.
     */
    public void getLoadWaybill() {
        LoginVo loginVo = DataHolder.getInstance().getLoginVo();
        if (loginVo != null && loginVo.getDriver() != null) {
            String driverId = loginVo.getDriver().getDriverId();
            Network.createService(OrderApi.class).getLoadWaybill(driverId, 1)
                    .map(new LogisStatusFunc<OrderListDetailVo>())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ProgressSubscriber<>(new SubscriberListener<OrderListDetailVo>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposables.add(d);
                        }

                        @Override
                        public void onNext(OrderListDetailVo orderListDetailVo) {
                            mView.getWaybillIdSuccess(orderListDetailVo);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Only a LogisApiException with code DATA_IS_NULL gets special
                            // handling. Every other error, whether from the API envelope or from
                            // the network, ends in getWaybillIdFailure.
                            if (e instanceof LogisApiException) {
                                LogisApiException applicationException = (LogisApiException) e;
                                // DATA_IS_NULL means the server returned no waybill. In that case
                                // the view is not told of a failure. Instead, location upload is
                                // restarted with a null argument and location recording for this
                                // activity is stopped.
                                if (applicationException.getCode() == LogisStatusFunc.DATA_IS_NULL) {
                                    LocationOpenApiManager.reStart(null);
                                    LocationRecord.stopRecord(mActivity);
                                } else {
                                    LogisStatusVo statusVo = applicationException.getLogisStatusVo();
                                    if (statusVo != null && statusVo.getMsg() != null) {
                                        mView.getWaybillIdFailure();
                                    } else {
                                        mView.getWaybillIdFailure();
                                    }
                                }
                            } else {
                                mView.getWaybillIdFailure();
                            }

                        }

                        @Override
                        public void onCompleted() {
                        }
                    }, mActivity).setCanceledOnTouchOutside(false)
                            .showProgress(false));
        }
    }

    /**
     * Fetches one order's detail, sending waybillCode under the key PwdOrderId. No showProgress
     * call is made, so the ProgressSubscriber's default progress behaviour applies here, unlike
     * the other requests.
     */
    public void getDetail(String waybillCode) {
        Map<String, String> params = new HashMap<>();
        params.put("PwdOrderId", waybillCode);
        Network.createService(OrderApi.class).getRecOrderDetail(params).map(new LogisStatusFunc<OrderDetailVo>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<>(new SubscriberListener<OrderDetailVo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(OrderDetailVo object) {
                        mView.getDetailSuccess(object);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error can arrive after the view has detached, so it returns early
                        // rather than dereferencing a null mView.
                        if (mView == null) {
                            return;
                        }
                        // Shows the server's own message when the status envelope carries one. If
                        // the error has no envelope or no message, it falls back to the generic
                        // order-detail failure string.
                        if (e instanceof LogisApiException) {
                            LogisStatusVo statusVo = ((LogisApiException) e).getLogisStatusVo();
                            if (statusVo != null && statusVo.getMsg() != null) {
                                mView.showToast(statusVo.getMsg());
                            } else {
                                mView.showToast(R.string.order_detail_get_failure);
                            }
                        } else {
                            mView.showToast(R.string.order_detail_get_failure);
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }
                }, mActivity));
    }

    /**
     * Queries the driver's automatic waybill. A successful response only triggers a restart of
     * AutoWaybillService, and the returned OrderListDetailVo itself is never read. This is the
     * only request here that shows a progress dialog.
     */
    public void getAutoWaybill() {
        LoginVo loginVo = DataHolder.getInstance().getLoginVo();
        if (loginVo != null && loginVo.getDriver() != null) {
            String driverId = loginVo.getDriver().getDriverId();
            Network.createService(OrderApi.class).getAutoWaybill(driverId)
                    .map(new LogisStatusFunc<OrderListDetailVo>())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ProgressSubscriber<OrderListDetailVo>(new SubscriberListener<OrderListDetailVo>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposables.add(d);
                        }

                        @Override
                        public void onNext(OrderListDetailVo orderListDetailVo) {
                            // restart the service so it picks up the current waybill
                            Intent autoWaybillService = new Intent(mActivity, AutoWaybillService.class);
                            // Detects the running service by its class name. If it is running, it
                            // is stopped before the start below, so the start is issued against a
                            // stopped service.
                            boolean running = ServiceUtil.isServiceRunning(mActivity, AutoWaybillService.class.getName());
                            if (running) {
                                mActivity.stopService(autoWaybillService);
                            }
                            // From Android O (API 26), a service that must run while the app may
                            // be in the background has to be started with startForegroundService,
                            // and it must then promote itself with startForeground. Older versions
                            // use a plain startService.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                mActivity.startForegroundService(autoWaybillService);
                            } else {
                                mActivity.startService(autoWaybillService);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onCompleted() {
                        }
                    }, mActivity).setCanceledOnTouchOutside(false)
                            .showProgress(true));
        }
    }

    /**
     * Asks the server for this account's login record to decide whether this is a first login.
     * Success calls noFirstLogin. A LogisApiException whose envelope code is 404 calls firstLogin.
     * Any other envelope code, for example 500, or an envelope that is missing, calls
     * noFirstLogin.
     */
    public void loginRecord() {
        Network.createService(LoginApi.class).getLoginRecord().map(new LogisStatusFunc<Object>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<>(new SubscriberListener<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(Object object) {
                        mView.noFirstLogin();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Stops here when the view has already detached, so no first-login
                        // decision is delivered.
                        if (mView == null) {
                            return;
                        }
                        if (e instanceof LogisApiException) {
                            LogisApiException throwable = (LogisApiException) e;
                            LogisStatusVo statusVo = throwable.getLogisStatusVo();
                            // A 404 status means no login record was found, and the code reads
                            // that as the account's first login.
                            if (statusVo != null && statusVo.getCode() == 404) {
                                mView.firstLogin();
                            } else {
                                mView.noFirstLogin();
                            }
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }
                }, mActivity).setCanceledOnTouchOutside(false)
                        .showProgress(false));
    }

    /**
     * Requests the driver's vehicles in a single page. Page number 1 with a page size of
     * Integer.MAX_VALUE asks for every vehicle at once, so no paging follows.
     */
    public void getVehicleList() {
        Map<String, String> params = new HashMap<>();
        VehicleParamVo pageParamVo = new VehicleParamVo();
        pageParamVo.setPageNo(1);
        pageParamVo.setPageSize(Integer.MAX_VALUE);
        // The paging object is serialized with Gson into a JSON string, and that string is sent as
        // the single request parameter named json rather than as separate fields.
        String json = new Gson().toJson(pageParamVo);
        params.put("json", json);
        Network.createService(VehicleApi.class).getVehicleList(params).map(new LogisStatusFunc<VehicleVo>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<VehicleVo>(new SubscriberListener<VehicleVo>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(VehicleVo vehicleVo) {
                // The whole VehicleVo is passed to the view, and the view decides how to present
                // the list.
                mView.getVehicleSuccess(vehicleVo);
            }

            @Override
            public void onError(Throwable e) {
                // Uses the same error pattern as getDetail: return if the view is gone, prefer the
                // server's message, otherwise fall back to the vehicle-list failure string.
                if (mView == null) {
                    return;
                }
                if (e instanceof LogisApiException) {
                    LogisStatusVo statusVo = ((LogisApiException) e).getLogisStatusVo();
                    if (statusVo != null && statusVo.getMsg() != null) {
                        mView.showToast(statusVo.getMsg());
                    } else {
                        mView.showToast(R.string.me_cars_get_failure);
                    }
                } else {
                    mView.showToast(R.string.me_cars_get_failure);
                }
            }

            @Override
            public void onCompleted() {
            }
        }, mActivity).showProgress(false));
    }
}
