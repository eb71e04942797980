/*
 * Sends app analytics to remote endpoints in two formats. Page visits, single events and the
 * session identity record are built as string maps and posted through jsonHttpRequest, where the
 * response is only logged and errors are dropped. Batched event records and the device profile are
 * serialised to JSON bodies after setCommonUploadEvent stamps device, app and user fields onto the
 * bean. The page and event builders read their values from the caller's RequestParams and then
 * clear it, so each RequestParams carries one request. A successful batch upload deletes the sent
 * records, by event id, from the local analytics store, and the heartbeat reports reachability to
 * ObserverManager as true or false.
 */
package com.app.shanjiang.statistics.api;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.allen.library.RxHttpUtils;
import com.allen.library.utils.SPUtils;
import com.galnovel.statistics.AnalysisManager;
import com.galnovel.statistics.bean.BaseUploadEvent;
import com.galnovel.statistics.bean.ConvertAnaysls;
import com.galnovel.statistics.bean.DeviceUploadBean;
import com.galnovel.statistics.bean.EventUploadBean;
import com.galnovel.statistics.http.RequestParams;
import com.galnovel.statistics.upload.observer.ObserverManager;
import com.galnovel.statistics.upload.util.TimeCorrectManager;
import com.app.shanjiang.http.CommonObserver;
import com.app.shanjiang.http.CommonTransformer;
import com.app.shanjiang.http.api.ApiService;
import com.app.shanjiang.main.MainApp;
import com.app.shanjiang.model.BaseBean;
import com.app.shanjiang.tool.Util;
import com.app.shanjiang.user.common.UserInfoCache;
import com.app.shanjiang.util.AppUtils;
import com.app.shanjiang.util.DeviceHelper;
import com.app.shanjiang.util.StringUtils;
import com.app.shanjiang.util.SystemUtils;
import com.app.shanjiang.util.TimeUtils;
import com.app.shanjiang.util.UUID;
import com.orhanobut.logger.Logger;
import com.reyun.tracking.common.CommonUtil;
import com.umeng.commonsdk.UMConfigure;

import io.reactivex.observers.ResourceObserver;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Response;

public class AnalysisHttpClient  {

    /**
     * Endpoints for the map-based event, session and page requests.
     */
    private static final String EVENT_ACTION_URL = "http://pagestats.example/api.php?m=event&a=eventAction";
    private static final String PUBLIC_PAGE_ACTION = "http://pagestats.example/api.php?m=event&a=publicAction";
    private static final String ACTION_PAGE_URL = "http://pagestats.example/api.php?m=event&a=pageAction";
    private static final boolean DEBUG = false;

    /**
     * 上传页面访问信息
     * @param time
     * @param mParams
     */
    public static void actionPage(long time, RequestParams mParams) {
        // time is sent as page_time; the page code and last page code come from mParams, which is
        // emptied while the map is built.
        String url = ACTION_PAGE_URL;
        Map<String, String> map = getPageMap(time, mParams);
        jsonHttpRequest(url,map);
    }

    private static Map<String, String> getPageMap(long time, RequestParams mParams) {
        // Reads c_page_code and the common fields before mParams.clear(), since after the clear
        // those values are gone; it also resets AnalysisManager's stored page params to null, so
        // the next page starts with none.
        String cPageCode = mParams.get("c_page_code");
        Map<String, String> params = new HashMap<String, String>();
        params.putAll(getCommonMap(mParams));
        params.put("page_time", String.valueOf(time));
        params.put("c_page_code", cPageCode);
        mParams.clear();
        AnalysisManager.setPageActionParams(null);
        return params;
    }

    private static String toRequestHttpString(String baseURI, Map<String, String> params) {
        // Joins params as key=value pairs, putting & before each one because the builder already
        // holds baseURI; base "u" with {a=1, b=2} gives "u&a=1&b=2" or "u&b=2&a=1" depending on
        // HashMap iteration order, with nothing URL-encoded.
        StringBuilder stringBuilder = new StringBuilder(baseURI);
        for (Map.Entry<String, String> param : params.entrySet()) {
            if (stringBuilder.length() > 0) {
                stringBuilder.append("&");
            }
            stringBuilder.append(param.getKey());
            stringBuilder.append("=");
            stringBuilder.append(param.getValue());
        }
        String data = stringBuilder.toString();
        return data;
    }



    private static void jsonHttpRequest(String url, Map<String, String> map){

        // Sends the map through ApiService.eventAction to whichever url is passed, with threads
        // switched by CommonTransformer; the Void response is only logged, completion and errors
        // are ignored, and nothing here retries a failed request.
        RxHttpUtils.createApi(ApiService.class)
                .eventAction(url,map)
                .compose(CommonTransformer.<Response<Void>>switchSchedulers())
                .subscribe(new ResourceObserver<Response<Void>>() {
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Response<Void> response) {
                        Log.d("AnalysisHttpClient", response + "");
                    }
                });
    }

    private static Map<String, String> getCommonMap(RequestParams mParams) {
        // Fields shared by page and event requests; a missing or empty last_page_code is sent as
        // an empty string instead of null.
        Map<String, String> params = new HashMap<String, String>();
        String lastCPageCode = mParams.get("last_page_code");
        params.put("session_id", AnalysisManager.getSessionId());
        params.put("last_page_code", TextUtils.isEmpty(lastCPageCode) ? "" : lastCPageCode);
        params.put("version", AppUtils.getVersion());
        return params;
    }

    /**
     * 上传事件信息
     *
     * @param mParams
     */
    public static void eventAction(RequestParams mParams) {
        String url = EVENT_ACTION_URL;
        // event_code from mParams is sent along with the common fields, and mParams is emptied in
        // the process.
        Map<String, String> params = getEventActionMap(mParams);
        jsonHttpRequest(url, params);
    }

    private static Map<String, String> getEventActionMap(RequestParams mParams) {
        // As in getPageMap, every read from mParams happens before the clear.
        Map<String, String> params = new HashMap<String, String>();
        params.putAll(getCommonMap(mParams));
        params.put("event_code", mParams.get("event_code"));
        mParams.clear();
        return params;
    }

    public static void publicAction() {
        // Sends the identity record for the current session, built from caches and device data
        // rather than from RequestParams.
        String url = PUBLIC_PAGE_ACTION;
        Map<String, String> params = getSessionIdChangeMap();
        jsonHttpRequest(url,params);
    }

    private static Map<String, String> getSessionIdChangeMap() {
        // token is added only when non-empty, so a request without a login carries no token key;
        // every other key is always put.
        Map<String, String> params = new HashMap<String, String>();
        String token =  UserInfoCache.getInstance().getToken(MainApp.getAppInstance());
        if (!TextUtils.isEmpty(token)) {
            params.put("token", token);
        }
        params.put("user_id", UserInfoCache.getInstance().getUserId(MainApp.getAppInstance()));
        params.put("uuid", Util.getUUID(MainApp.getAppInstance()));
        params.put("umid", StringUtils.getValue(UMConfigure.getUMIDString(MainApp.getAppInstance())));
        params.put("imei", Util.getDeviceId(MainApp.getAppInstance()));
        params.put("channel", Util.getChannel(MainApp.getAppInstance()));
        params.put("os", "android");
        params.put("system_model", StringUtils.replaceSpecialStr( SystemUtils.getSystemModel()));
        params.put("system_version", SystemUtils.getSystemVersion());
        params.put("version", AppUtils.getVersion());
        params.put("res", MainApp.getResolution());
        params.put("session_id", AnalysisManager.getSessionId());
        params.put("android_id", CommonUtil.getAndroidId(MainApp.getAppInstance()));
        return params;
    }
    /**
     * Endpoint for batched event records, sent as a JSON body.
     */
    private static final String UPLOAD_MORE_EVENT_URL = "https://eventhub.example/v1.0.0/h/warehouse/appevent/client/batch/receive";

    /**
     * 批量上传事件
     *
     */
    public static void uploadEvent(final EventUploadBean uploadBean) {
        // Fills the common fields on the caller's bean itself before serialising it with fastjson,
        // so they become part of the JSON body.
        setCommonUploadEvent(uploadBean);
        String json = JSON.toJSONString(uploadBean);
        Logger.d("==uploadEvent:" + json);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        RxHttpUtils.createApi(ApiService.class)
                .uploadEvent(UPLOAD_MORE_EVENT_URL, body)
                .compose(CommonTransformer.<BaseBean>switchSchedulers())
                .subscribe(new CommonObserver<BaseBean>(MainApp.getAppInstance()) {
                    @Override
                    protected void onSuccess(BaseBean bean) {
                        handleUploadResult(bean);
                    }

                    // Only a response that uploadEventSuccess accepts deletes records; the ids
                    // come from the same uploadBean that was sent, so records stored meanwhile
                    // remain for a later batch, and after a failure every sent record remains.
                    protected void handleUploadResult(BaseBean bean){
                        if(bean.uploadEventSuccess()){
                            List<ConvertAnaysls> list = uploadBean.getEvent_record();
                            AnalysisManager.getDaoSession(MainApp.getAppInstance()).getCbdAnayslsDao()
                                    .deleteAnaysls(getEventIds(list));
                        }
                    }
                });
    }

    private static String[] getEventIds(List<ConvertAnaysls> list){
        // Collects event ids in list order; an empty list gives an empty array.
        String[] ids = new String[list.size()];
        for(int i=0;i<list.size();i++){
            ids[i] = list.get(i).getEvent_id();
        }
        return ids;
    }

    private static void setCommonUploadEvent(BaseUploadEvent bean) {
        // Shared by batch and device uploads: app market and uuid come from Util, most device
        // fields from DeviceHelper, login mode from UserInfoCache, and the gender, new-user and
        // paying-user flags from SPUtils, each falling back to "-1" when unset. device_meid is
        // filled from the same getDeviceId call as device_id.
        DeviceHelper helper = DeviceHelper.getInstance(MainApp.getAppInstance());
        bean.setApp_market(Util.getChannel(MainApp.getAppInstance()));
        bean.setProduct_line(2);
        bean.setUuid(Util.getUUID(MainApp.getAppInstance()));
        bean.setPlatform("2");
        bean.setClient_version(AppUtils.getVersion());
        bean.setDevice_name(helper.getDeviceName());
        bean.setDevice_hardware(helper.getDeviceHardware());
        bean.setDevice_serial(helper.getSerial());
        bean.setDevice_id(helper.getDeviceId());
        bean.setDevice_model(StringUtils.replaceSpecialStr(helper.getDeviceModel()));
        bean.setOs_version(helper.getDeviceVersion());
        bean.setNetwork_type(helper.getNetworkState());
        bean.setDevice_imei(helper.getImei());
        bean.setDevice_board(helper.getBoard());
        bean.setDevice_display(helper.getDisplay());
        bean.setDevice_iccid(helper.getICCID());
        bean.setCpu_id(helper.getCUPId());
        bean.setDevice_meid(helper.getDeviceId());
        bean.setDevice_imsi(helper.getImsi());
        bean.setDevice_resolution(helper.getResolution());
        bean.setWifi_mac(helper.getCurrentNetworkHardwareAddress());
        bean.setLogin_mode(UserInfoCache.getInstance().getUserLoginType(MainApp.getAppInstance()));
        bean.setGender(SPUtils.get("user_gender","-1"));
        bean.setIs_new_user(SPUtils.get("user_is_new","-1"));
        bean.setIs_pay_user(SPUtils.get("user_is_pay","-1"));
    }
    /**
     * Endpoint polled by sendHealthBeat.
     */
    private static final String HEALTH_BEAT="https://eventhub.example/health";
    /**
     * 发送心跳
     */
    public static void sendHealthBeat() {
        // Any successful response counts as healthy without the bean being checked; an error runs
        // the base handling first and then notifies false.
        RxHttpUtils.createApi(ApiService.class)
                .sendHealthBeat(HEALTH_BEAT)
                .compose(CommonTransformer.<BaseBean>switchSchedulers())
                .subscribe(new CommonObserver<BaseBean>(MainApp.getAppInstance(),true) {
                    @Override
                    protected void onSuccess(BaseBean bean) {
                        handleHealthBeatResult(bean);
                    }

                    protected void handleHealthBeatResult(BaseBean bean) {
                        ObserverManager.getInstance().notifyObserver(true);
                    }
                    @Override
                    protected void onError(String errorMsg) {
                        super.onError(errorMsg);
                        ObserverManager.getInstance().notifyObserver(false);
                    }
                });
    }
    /**
     * Endpoint for the device profile sent by sendDeviceEvent.
     */
    private static final String DEVICE_UPLOAD_EVENT = "https://eventhub.example/v1.0.0/h/warehouse/appevent/client/device/receive";


    /**
     * 上传设备信息
     * @param collectType
     */
    public static void sendDeviceEvent(String collectType) {
        // Order matters: common fields first, then collect_type, then the device profile, and only
        // then serialisation, so the JSON holds all of them.
        DeviceUploadBean uploadBean = new DeviceUploadBean();
        setCommonUploadEvent(uploadBean);
        uploadBean.setCollect_type(collectType);
        setDeviceUploadParam(uploadBean);
        String json = JSON.toJSONString(uploadBean);
        Logger.d("==DeviceEvent==" + json);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        RxHttpUtils.createApi(ApiService.class)
                .deviceUploadEvent(DEVICE_UPLOAD_EVENT, body)
                .compose(CommonTransformer.<BaseBean>switchSchedulers())
                .subscribe(new CommonObserver<BaseBean>(MainApp.getAppInstance()) {
                    @Override
                    protected void onSuccess(BaseBean bean) {
                        handleDeviceResult(bean);
                    }

                    protected void handleDeviceResult(BaseBean bean) {
                        // On success the result is only logged; nothing is retried or stored
                        // either way.
                        if (bean.uploadEventSuccess()) {
                            Log.d("AnalysisHttpClient",bean.getMsg());
                        }
                    }
                });
    }


    private static void setDeviceUploadParam(DeviceUploadBean uploadBean) {
        // Adds hardware, storage, CPU, carrier, camera and installed-app data from DeviceHelper;
        // has_sdcard is sent as "1" or "0", event_id is a fresh UUID on each call, and log_time
        // formats TimeCorrectManager's service date instead of the device clock.
        DeviceHelper helper = DeviceHelper.getInstance(MainApp.getAppInstance());
        uploadBean.setApp_package_name(helper.getAllApps());
        uploadBean.setFinger_print(helper.isFingerprintManager());
        uploadBean.setRadio("1");
        uploadBean.setFree_disk_space(helper.getSDFreeSize());
        uploadBean.setTotal_disk_space(helper.getSDAllSize());
        uploadBean.setMem_size(helper.getTotalRam());
        uploadBean.setMax_cpu_frequency(helper.getMaxCpuFreq());
        uploadBean.setMin_cpu_frequency(helper.getMinCpuFreq());
        uploadBean.setCpu_type(helper.getCUPId());
        uploadBean.setCarrier_name(helper.getNetworkOperatorName());
        uploadBean.setApp_bundle_identifier(helper.getPackageName());
        uploadBean.setPhysical_cpu(helper.getCPUNumber());
        uploadBean.setMake_phone_status(helper.isMobileCallPhone());
        uploadBean.setTouch_id_status(helper.isFingerprintManager());
        uploadBean.setMulti_touch(helper.isSupportMultiTouch());
        uploadBean.setIs_sim_installed(helper.isHasSimCard());
        uploadBean.setFront_camera_status(helper.hasFrontFacingCamera());
        uploadBean.setRear_camera_status(helper.hasBackFacingCamera());
        uploadBean.setTags(helper.getBuildTag());
        uploadBean.setHas_sdcard(helper.existSDCard() ? "1" : "0");
        uploadBean.setRear_camera_flash_status(helper.hasFlash());
        uploadBean.setEvent_id(UUID.getUUID());
        uploadBean.setLog_time(TimeUtils.millis2String(TimeCorrectManager.getInstance().getServiceDate().getTime()));
        uploadBean.setUser_id(UserInfoCache.getInstance().getTrackUserId(MainApp.getAppInstance()));
    }
}
