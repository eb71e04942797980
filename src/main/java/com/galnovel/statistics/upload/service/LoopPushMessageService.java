/*
 * Runs a background service that drives periodic statistics uploads and heartbeats. A
 * java.util.Timer runs EventPushMessageTimerTask, and a main-thread Handler sends a single delayed
 * heartbeat each time one is queued. startService sends the intent and sets AnalysisManager's
 * running flag. onCreate registers with ObserverManager and creates the Timer. The first start
 * command carrying ACTION registers a connectivity receiver. After that, network changes and
 * observerNotify start or cancel the task through mTaskRunning, which stops a second schedule
 * while one is active. onDestroy unregisters the observer and receiver and stops the timer.
 */
package com.galnovel.statistics.upload.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.galnovel.statistics.AnalysisManager;
import com.galnovel.statistics.upload.observer.ObserverListener;
import com.galnovel.statistics.upload.observer.ObserverManager;
import com.galnovel.statistics.upload.task.EventPushMessageTimerTask;
import com.galnovel.statistics.upload.util.NetWorkStateUtil;

import java.util.Timer;

public class LoopPushMessageService extends Service implements ObserverListener {

    /**
     * onStartCommand compares the intent action with this value, so only intents built by
     * startService register the network receiver.
     */
    private static final String ACTION = "org.lym.loop.push.message.service.LoopPushMessageService";

    /** 定时任务控制开关*/
    private boolean mTaskRunning = false;
    /** 是否注册监听网络变化 */
    private boolean mRegisterNetWorkChangeReceiver = true;

    /** 定时任务调度，核心
     * */
    private Timer mTimer;
    /** 首次执行task前的延时 */
    private final static long DELAYED_TIME = 10 * 1000;
    /** 循环时间 */
    private final static long LOOP_TIME = 60 * 1000;
    /** 标志 */
    private final static int LOOP_SEND_MESSAGE_WHAT = 31;

    /**
     * 网络变化广播
     */
    private NetWorkChangeReceiver mNetWorkChangeReceiver;

    /**
     * 启动Service
     */
    public static void startService(Context context){
        Intent intent = new Intent(context, LoopPushMessageService.class);
        intent.setAction(ACTION);
        context.startService(intent);
        // The flag is set as soon as the start is requested, before the system has created the
        // service.
        AnalysisManager.isLoopPushMessageServiceRunning = true;
    }

    /**
     * 关闭Service
     */
    public static void stopService(Context context){
        Intent intent = new Intent(context, LoopPushMessageService.class);
        intent.setAction(ACTION);
        context.stopService(intent);
        AnalysisManager.isLoopPushMessageServiceRunning = false;
    }

    /** 调度开始
     **/
    private void startTimer() {
        // 调度循环任务
        if (!mTaskRunning){
            initTimer();
            // The first upload runs 10 s after scheduling and then repeats with a 60 s fixed
            // delay, on the Timer's own thread.
            mTimer.schedule(new EventPushMessageTimerTask(), DELAYED_TIME, LOOP_TIME);
            mTaskRunning = true;
            // 延时发送心跳消息
            mHandler.sendEmptyMessageDelayed(LOOP_SEND_MESSAGE_WHAT,LOOP_TIME);
        }
    }

    /** 调度结束
     **/
    private void cancelTimer() {
        if (mTaskRunning && null != mTimer) {
            mHandler.removeMessages(LOOP_SEND_MESSAGE_WHAT);
            // A cancelled Timer cannot schedule again, so it is set to null and initTimer builds a
            // new one on the next start.
            mTimer.cancel();
            mTimer.purge();
            mTimer = null;
            mTaskRunning = false;
        }
    }

    /** 初始化timer
     **/
    private void initTimer() {
        if (null == mTimer) {
            mTimer = new Timer();
        }
    }

    /**
     * 心跳消息处理
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case LOOP_SEND_MESSAGE_WHAT:
                    // Runs on the main thread because the Handler uses the main looper.
                    AnalysisManager.actionHealthBeat();
                    break;
                default:
                    super.handleMessage(msg);
                    break;
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        ObserverManager.getInstance().register(this);
        initTimer();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (null != intent){
            String action = intent.getAction();
            if (!TextUtils.isEmpty(action) && action.equals(ACTION)){
                // Later start commands skip this, so repeated startService calls never register a
                // second receiver.
                if (mRegisterNetWorkChangeReceiver){
                    mRegisterNetWorkChangeReceiver = false;
                    registerNetWorkChangeReceiver();
                }
            }
        }
        // Keeps the default start mode of Service.
        return super.onStartCommand(intent,flags,startId);
    }

    /** 注册监听网络广播
     **/
    private void registerNetWorkChangeReceiver() {
        mNetWorkChangeReceiver = new NetWorkChangeReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(mNetWorkChangeReceiver, filter);
    }

    /**
     * 监听网络变化的广播
     */
    private class NetWorkChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (null != intent){
                String action = intent.getAction();
                if (!TextUtils.isEmpty(action)&& action.equals(ConnectivityManager.CONNECTIVITY_ACTION)){
                    // 网络变化启动定时任务
                    boolean networkState = NetWorkStateUtil.getNetWorkState(context);
                    // Starts when the network is up and no task is running; cancels when the
                    // network is down.
                    if (networkState && !mTaskRunning){
                        startTimer();
                    }else if (!networkState) {
                        cancelTimer();
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ObserverManager.getInstance().unRegister(this);
        // 仅在已注册时注销广播
        if (null != mNetWorkChangeReceiver) {
            unregisterReceiver(mNetWorkChangeReceiver);
        }
        cancelTimer();
        // The Timer created in onCreate is still alive if no task ever ran. In that case
        // cancelTimer does nothing because mTaskRunning is false, so it is cancelled here.
        if (null != mTimer) {
            mTimer.cancel();
        }
    }

    @Override
    public void observerNotify(boolean isRead) {
        // Example: isRead true with no task starts the timer, and isRead false while a task runs
        // cancels it. Either way a heartbeat is queued afterwards.
        if (isRead && !mTaskRunning){
            startTimer();
        }else if (mTaskRunning){
            cancelTimer();
        }
        // 延时发送心跳消息
        mHandler.sendEmptyMessageDelayed(LOOP_SEND_MESSAGE_WHAT,LOOP_TIME);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service is only used through start and
        // stop.
        return null;
    }
}
