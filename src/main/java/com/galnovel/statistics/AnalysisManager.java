/*
 * Keeps the app's analytics state in static fields: session id, last page code, event id, function
 * type, page-stay parameters and timestamps. It forwards each upload to a callback interface that
 * the host registers through a setter. init stores the Context, stamps the touch time, creates a
 * session id and opens the local event database. saveEventActionLog and saveEventsActionLog insert
 * records there and start LoopPushMessageService when its running flag is false.
 * checkSessionIdChangeHttp compares each touch time with the previous one to decide on a new
 * session. Most trigger methods throw IllegalArgumentException while their callback is unset, so
 * the setters must run first.
 */
package com.galnovel.statistics;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.galnovel.statistics.bean.EventUploadBean;
import com.galnovel.statistics.dao.AnalysisDaoMaster;
import com.galnovel.statistics.dao.AnalysisDaoSession;
import com.galnovel.statistics.dao.CbdAnalysis;
import com.galnovel.statistics.http.HealthBeatAction;
import com.galnovel.statistics.http.RequestActionEvent;
import com.galnovel.statistics.http.RequestActionPage;
import com.galnovel.statistics.http.RequestActionPublic;
import com.galnovel.statistics.http.RequestParams;
import com.galnovel.statistics.http.RequestSessionIdChange;
import com.galnovel.statistics.http.UploadActionEvent;
import com.galnovel.statistics.upload.service.LoopPushMessageService;
import com.orhanobut.logger.Logger;

import java.text.ParseException;
import java.util.List;
import java.util.UUID;

/**
 * Every member is static, so all callers in the process share one session, one database session
 * and one set of callbacks.
 */
public class AnalysisManager {


    /**
     * TAG
     */
    private static final String TAG = "AnalysisManager";

    /**
     * app 全局 Context
     */
    public static Context sContext;

    /**
     * 轮询上传服务 是否运行
     */
    public static boolean isLoopPushMessageServiceRunning = true;

    /**
     * 上传 数据库 大小
     */
    public static final int UPLOAD_EVENT_SIZE = 20;

    /**
     * session id
     */
    private static String sessionId;
    /**
     * 重置sessionid 最小时间间隔 默认 30秒
     */
    private static final long CHANGE_SESSION_ID_TIME = 30 * 1000;

    /**
     * Starts at 30000 ms and is replaced by setSessionDelayTime; sessionIdChangeRule reads it.
     */
    private static long mChangeSessionIdTime = CHANGE_SESSION_ID_TIME;

    /**
     * 上次page
     */
    private static String lastPageCode;
    /**
     * 当前event
     */
    private static String eventId;
    /**
     * 当前 页面功能类型
     */
    private static String funType;

    /**
     * 滞留参数一整体
     */
    private static RequestParams requestParams;

    /**
     * Makes only the first setRequestActionPublic call fire the public request.
     */
    private static boolean initRequestPubicActionHttp;

    /**
     * Last interaction time in milliseconds; 0 means none recorded, which sessionIdChangeRule
     * treats as no idle check.
     */
    private static long touchTime;
    /**
     * 起始时间
     */
    private static long startTime;

    /**
     * SessionIdChange http 接口
     */
    private static RequestSessionIdChange sRequestSessionIdChange;

    /**
     * RequestActionPublic http 接口
     */
    private static RequestActionPublic requestActionPublic;
    /**
     * RequestActionPage http 接口
     */
    private static RequestActionPage requestActionPage;
    /**
     * RequestActionEvent http 接口
     */
    private static RequestActionEvent requestActionEvent;

    /**
     * Upload Action Event http 接口
     */
    private static UploadActionEvent sUploadActionEvent;

    /**
     * health_heat_action Event http 接口
     */
    private static HealthBeatAction sHealthBeatAction;

    /**
     * AnalysisDaoMaster
     */
    private static AnalysisDaoMaster daoMaster;
    /**
     * DaoSession
     */
    private static AnalysisDaoSession daoSession;

    public static final String DB_NAME = "tjj_analysis.db";


    public static void init(Context context) {
        sContext = context;
        // The touch time is set here so the first checkSessionIdChangeHttp measures idle time from
        // init.
        setTouchTime(System.currentTimeMillis());
        newSessionId();
        // Opens the database at init rather than on the first insert.
        getDaoSession(context);
    }

    /**
     * gen obtain DaoSession
     */
    public static AnalysisDaoSession getDaoSession(Context context) {
        // Created lazily on first use with no locking; later calls reuse the same session.
        if (daoSession == null) {
            daoSession = getDaoMaster(context).newSession();
        }
        return daoSession;
    }

    /**
     * obtain AnalysisDaoMaster
     */
    private static AnalysisDaoMaster getDaoMaster(Context context) {
        if (daoMaster == null) {
            // Opens DB_NAME through DevOpenHelper with no cursor factory.
            AnalysisDaoMaster.OpenHelper helper = new AnalysisDaoMaster.DevOpenHelper(context, DB_NAME, null);
            daoMaster = new AnalysisDaoMaster(helper.getWritableDatabase());
        }
        return daoMaster;
    }

    /**
     * 生成不再相同的 session id
     */
    public static void newSessionId() {
        sessionId = UUID.randomUUID().toString();
    }

    /**
     * 获取session id  由 newSessionId() 生成
     */
    public static String getSessionId() {
        return sessionId;
    }

    /**
     * 设置session id 重置时延
     */
    public static void setSessionDelayTime(long duration) {
        // Value in milliseconds; idle time must be strictly greater than it to force a new
        // session.
        mChangeSessionIdTime = duration;
    }

    /**
     * 获取 上一个页面 功能code
     */
    public static String getLastPageCode() {
        return lastPageCode;
    }

    /**
     * 设置 上一个页面 功能 code
     */
    public static void setLastPageCode(String lastPageCode) {
        AnalysisManager.lastPageCode = lastPageCode;
    }

    /**
     * 获取 当前的event code
     */
    public static String getEventId() {
        return eventId;
    }

    /**
     * 设置 当前的event code
     */
    public static void setEventId(String eventId) {
        AnalysisManager.eventId = eventId;
    }

    /**
     * 获取 当前page的 功能类型
     */
    public static String getFunType() {
        return funType;
    }

    /**
     * 设置 当前page的 功能类型
     */
    public static void setFunType(String funType) {
        AnalysisManager.funType = funType;
    }

    /**
     * 设置 page 停留的上传参数
     */
    public static void setPageActionParams(RequestParams params) {
        AnalysisManager.requestParams = params;
    }

    /**
     * 设置 数据库上传 http 接口
     */
    public static void setUploadActionEvent(UploadActionEvent action) {
        sUploadActionEvent = action;
    }

    /**
     * 触发数据库上传 事件
     */
    public static void batchRequestEventActionHttp(EventUploadBean uploadBeans) {
        // The message names only the callback, but a null argument also throws.
        if (sUploadActionEvent == null || uploadBeans == null) {
            throw new IllegalArgumentException("sUploadActionEvent is not be null");
        } else {
            sUploadActionEvent.actionUpload(uploadBeans);
        }
    }

    /**
     * 触发心跳包接口
     */
    public static void actionHealthBeat() {
        if (sHealthBeatAction == null) {
            throw new IllegalArgumentException("sHealthBeatAction is not be null");
        } else {
            sHealthBeatAction.healthHeatAction();
        }
    }


    /**
     * 设置 请求心跳包接口
     */
    public static void setHealthBeatAction(HealthBeatAction action) {
        sHealthBeatAction = action;
    }


    /**
     * 设置请求public http接口，首次设置时触发一次请求
     */
    public static void setRequestActionPublic(RequestActionPublic action) {
        requestActionPublic = action;
        // Later calls only replace the callback and send no request.
        if (!initRequestPubicActionHttp) {
            initRequestPubicActionHttp = true;
            requestActionPublic();
        }
    }

    /**
     * 设置 sessionChange http 接口
     */
    public static void setRequestSessionIdChange(RequestSessionIdChange change) {
        sRequestSessionIdChange = change;
    }

    /**
     * 触发 public http 接口
     */
    private static void requestActionPublic() {
        // Its only caller assigns the field just before, so this throws only when null was passed
        // in.
        if (requestActionPublic == null) {
            throw new IllegalArgumentException("RequestSessionIdChange is not null");
        } else {
            requestActionPublic.actionPublic();
        }
    }

    /**
     * 设置页面滞留 http 接口
     */
    public static void setRequestActionPage(RequestActionPage actionPage) {
        requestActionPage = actionPage;
    }

    /**
     * 设置事件触发 http 接口
     */
    public static void setRequestActionEvent(RequestActionEvent actionEvent) {
        requestActionEvent = actionEvent;
    }


    /**
     * 页面滞留 开始时间
     */
    public static long getStartTime() {
        return startTime;
    }

    /**
     * 设置页面滞留开始 时间
     */
    public static void setStartTime(long startTime) {
        AnalysisManager.startTime = startTime;
    }

    /**
     * 触发上传page滞留 http 接口
     */
    public static void requestPageActionHttp() {
        // Measured before the params check; if startTime was never set it is 0, and the duration
        // is the full current epoch time.
        long duration = System.currentTimeMillis() - getStartTime();
        // With no params or empty params this returns quietly, even when the page callback is
        // unset.
        if (requestParams == null || requestParams.empty())
            return;
        if (requestActionPage == null) {
            throw new IllegalArgumentException("requestActionPage is not be null");
        } else {
            requestActionPage.action(duration, requestParams);
        }
    }

    /**
     * 触发上传事件触发 http 接口
     */
    public static void requestEventActionHttp(RequestParams params) {
        if (requestActionEvent == null) {
            throw new IllegalArgumentException("requestActionEvent is not be null");
        } else {
            requestActionEvent.actionEvent(params);
        }
    }

    /**
     * 保存 事件日志
     */
    public static void saveEventActionLog(CbdAnalysis analysis, Context context) {
        // Records without a function type are neither stored nor allowed to change the current
        // event id and function type.
        if (TextUtils.isEmpty(analysis.getFunType())) {
            return;
        }
        // Starts the polling service when the flag says it is not running.
        if (!isLoopPushMessageServiceRunning) {
            LoopPushMessageService.startService(context);
        }
        Log.d("==", analysis.toString());
        // The stored record's event id and function type become the current ones.
        setEventId(analysis.getEventId());
        setFunType(analysis.getFunType());
        getDaoSession(context).getCbdAnayslsDao().insert(analysis);
    }

    /**
     * Batch form: records are not filtered by function type, the current event id and function
     * type stay unchanged, and the whole list goes to the DAO in one insert.
     */
    public static void saveEventsActionLog(List<CbdAnalysis> events, Context context) {
        if (events == null || events.isEmpty())
            return;
        if (!isLoopPushMessageServiceRunning) {
            LoopPushMessageService.startService(context);
        }
        for (CbdAnalysis item : events) {
            Log.d("==", item.toString());
        }
        getDaoSession(context).getCbdAnayslsDao().insert(events);
    }

    /**
     * 检测是否重置 session id 和公共接口调用
     */
    public static void checkSessionIdChangeHttp(long current) {
        // Until the public callback is registered this does nothing, and the touch time is not
        // updated either.
        if (requestActionPublic != null) {
            try {
                // A new session comes from either idle time over the delay or a previous touch
                // that was not today; with the default delay, a touch at 10:00:00 and current at
                // 10:00:45 gives 45000 > 30000, so the session changes.
                if (sessionIdChangeRule(current, getTouchTime()) || !CalendarUtils.isToday(CalendarUtils.getTime(getTouchTime()))) {
                    AnalysisManager.newSessionId();
                    requestActionPublic.actionPublic();
                }
            } catch (ParseException e) {
                Logger.e("CalendarUtils.isToday is error ");
            }
            // Every call records the current time as the new touch time, whether or not the
            // session changed.
            setTouchTime(current);
        }
    }

    /**
     * session 时延 规则
     */
    public static boolean sessionIdChangeRule(long current, long touch) {
        // A touch of 0 never triggers; an idle time exactly equal to the delay does not either.
        return touch != 0 && (current - touch) > mChangeSessionIdTime;
    }

    /**
     * 获取页面 idel 的时间 超过时延 重置session id 和初始化
     */
    public static long getTouchTime() {
        return touchTime;
    }


    /**
     * 设置 界面 idel 时间 超过时延 重置session id 和初始化
     */
    public static void setTouchTime(long touchTime) {
        AnalysisManager.touchTime = touchTime;
    }

}
