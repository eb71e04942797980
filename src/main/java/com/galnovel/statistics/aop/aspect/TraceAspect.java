/*
 * Intercepts each method annotated with ClickTrace and turns its click or tab selection into
 * analytics records before letting it run. weaveJoinPoint scans the call's arguments for a View, a
 * TabLayout.Tab and a Serializable payload, drops fast repeat clicks, and hands off to
 * statisticsEventAction or statisticsTabNameEventAction. Those resolve an event code through the
 * intercepted object when it is an analysis activity or fragment, otherwise through the Context of
 * the view. View clicks can send an HTTP event, and both paths save a local log through
 * AnalysisManager. One shared instance, created in the static block, holds the clickedView state
 * that marks nested calls for the same click.
 */
package com.galnovel.statistics.aop.aspect;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.text.TextUtils;
import android.view.View;

import com.galnovel.statistics.AnalysisManager;
import com.galnovel.statistics.SingleClick;
import com.galnovel.statistics.activity.AnalysisActivity;
import com.galnovel.statistics.activity.AnalysisSwipeBackActivity;
import com.galnovel.statistics.dao.CbdAnalysis;
import com.galnovel.statistics.fragment.AnalysisFragment;
import com.galnovel.statistics.http.RequestParams;
import com.orhanobut.logger.Logger;

import java.io.Serializable;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public class TraceAspect {

    /**
     * The single instance returned by aspectOf; it stays null when creation in the static block
     * fails.
     */
    public static TraceAspect ajc$perSingletonInstance = null;
    /**
     * Keeps the exception thrown while creating the instance, so aspectOf can attach it as the
     * cause of NoAspectBoundException.
     */
    private static Throwable initFailureCause;
    /** The view of the traced click that is running (clicks come on the main thread, one at a time). */
    private View clickedView;

    static {
        try {
            // Any Throwable is caught instead of failing class loading; the aspect then reports
            // itself unbound through hasAspect and aspectOf.
            initSingleton();
        } catch (Throwable e) {
            initFailureCause = e;
        }
    }

    private static void initSingleton() {
        ajc$perSingletonInstance = new TraceAspect();
    }

    // Accessors used by advice code inlined into woven classes
    public static void ajc$inlineAccessMethod$com_galnovel_statistics_aop_aspect_TraceAspect$com_galnovel_statistics_aop_aspect_TraceAspect$statisticsEventAction(TraceAspect aspect,
            ProceedingJoinPoint point, Object param, View view) {
        // Static forwarder that lets code outside this class reach the private
        // statisticsEventAction on a given instance.
        aspect.statisticsEventAction(point, param, view);
    }

    public static void ajc$inlineAccessMethod$com_galnovel_statistics_aop_aspect_TraceAspect$com_galnovel_statistics_aop_aspect_TraceAspect$statisticsTabNameEventAction(TraceAspect aspect,
            ProceedingJoinPoint point, TabLayout.Tab tab) {
        // Static forwarder to the private statisticsTabNameEventAction, on the same pattern as the
        // one above.
        aspect.statisticsTabNameEventAction(point, tab);
    }

    /**
     * Aop point cut method.
     */
    private static final String POINTCUT_METHOD = "execution(@com.galnovel.statistics.aop.annotation.ClickTrace * *(..))";


    /**
     * Around advice for methods annotated with
     * {@link com.galnovel.statistics.aop.annotation.ClickTrace}.
     *
     * @param joinPoint Join Point.
     * @throws Throwable throws
     */
    @Around("methodAnnotatedWithClickTrace()")
    public void weaveJoinPoint(ProceedingJoinPoint joinPoint) throws Throwable {
        // Arguments are scanned in order. A Tab stops the scan, so any View or Serializable after
        // it is ignored; otherwise the last View and the last Serializable seen win. For a handler
        // (View v, int position) the int arrives boxed as an Integer, which is Serializable, so
        // param becomes that Integer.
        Object[] o = joinPoint.getArgs();
        TabLayout.Tab tab = null;
        View view = null;
        Serializable param = null;
        for (Object anArr : o) {
            if (anArr instanceof TabLayout.Tab) {
                tab = (TabLayout.Tab) anArr;
                break;
            }
            if (anArr instanceof View) {
                view = (View) anArr;
            }
            if (anArr instanceof Serializable) {
                param = (Serializable) anArr;
            }
        }
        // A View takes precedence over a Tab: if a View argument comes before a Tab, only the
        // click path runs and the tab is not recorded. A method with neither simply proceeds.
        if (view != null) {
            if (view == clickedView) {
                // A traced method that another traced method calls with the same view belongs to
                // the same click: it runs without a second check or record.
                joinPoint.proceed();
            } else if (!SingleClick.isFastDoubleClick(view)) {
                // A fast repeat click on the same view skips both the statistics and the annotated
                // method itself. Statistics are recorded before proceeding, so an event is logged
                // even if the annotated method then throws.
                statisticsEventAction(joinPoint, param, view);
                // The previous value is saved and restored in finally, so nested traced calls on
                // another view unwind correctly, and an exception from the method does not leave
                // this view marked; a marked view would let its next click bypass the double-click
                // check.
                View outer = clickedView;
                clickedView = view;
                try {
                    joinPoint.proceed();
                } finally {
                    clickedView = outer;
                }
            }
        } else if (tab != null) {
            // Tab selections have no double-click filter, and the record is written before the
            // method runs.
            statisticsTabNameEventAction(joinPoint, tab);
            joinPoint.proceed();
        } else {
            joinPoint.proceed();
        }

    }

    /**
     * Uses the tab's visible text, converted from CharSequence, as the event code; a tab whose
     * text is null or empty records nothing. Unlike clicks, tab events only save a local log and
     * send no HTTP request.
     */
    private void statisticsTabNameEventAction(final ProceedingJoinPoint jpoint, TabLayout.Tab tab){
        Object object = jpoint.getTarget();
        String eventCode =  tab.getText() != null ? tab.getText().toString() : null;
        Logger.e("staticticsEventAction 执行监听事件" + jpoint.getTarget().getClass().getName());
        // The three screen types are tested in this order; a target that is none of them falls
        // back to the Context of the tab's custom view.
        if (object instanceof AnalysisSwipeBackActivity) {
            AnalysisSwipeBackActivity activity = (AnalysisSwipeBackActivity) object;
            if (!TextUtils.isEmpty(eventCode)) {
                CbdAnalysis cbdAnalysis = activity.getCodeParams(eventCode);
                if (cbdAnalysis != null) {
                    AnalysisManager.saveEventActionLog(cbdAnalysis, activity);
                }
            }
        } else if (object instanceof AnalysisActivity) {
            AnalysisActivity activity = (AnalysisActivity) object;
            if (!TextUtils.isEmpty(eventCode)) {
                CbdAnalysis cbdAnalysis = activity.getCodeParams(eventCode);
                if (cbdAnalysis != null) {
                    AnalysisManager.saveEventActionLog(cbdAnalysis, activity);
                }
            }
        } else if (object instanceof AnalysisFragment) {
            AnalysisFragment analysisFragment = (AnalysisFragment) object;
            if (!TextUtils.isEmpty(eventCode)) {
                CbdAnalysis cbdAnalysis = analysisFragment.getCodeParams(eventCode);
                if (cbdAnalysis != null) {
                    AnalysisManager.saveEventActionLog(cbdAnalysis, analysisFragment.getContext());
                }
            }
        }else {
            View view = tab.getCustomView();
            // This instanceof test only rejects a null custom view, so when the target is not a
            // screen, a tab without a custom view is not recorded.
            if (view instanceof View) {
                Context context = view.getContext();
                if (context instanceof AnalysisSwipeBackActivity || context instanceof AnalysisActivity) {
                    requestNameEventAction(eventCode, context);
                }
            }
        }
    }



    /**
     * Each screen branch does two independent things. It maps the view's id to an event code and,
     * when one exists, sends it with the last page code over HTTP. It then asks the screen for a
     * CbdAnalysis built from param and the view and saves it if one comes back. Either step can
     * happen without the other.
     */
    private void statisticsEventAction(final ProceedingJoinPoint jpoint, Object param, View view) {

        Object object = jpoint.getTarget();
        Logger.e("staticticsEventAction 执行监听事件" + jpoint.getTarget().getClass().getName());
        if (object instanceof AnalysisSwipeBackActivity) {
            AnalysisSwipeBackActivity activity = (AnalysisSwipeBackActivity) object;
            int resId = view.getId();
            RequestParams params = new RequestParams();

            String eventCode = activity.getEventCode(resId);
            //发送分析事件 eventActionHttp
            if (!TextUtils.isEmpty(eventCode)) {
                // The HTTP payload carries only these two keys; param and the view play no part in
                // it.
                params.put("event_code", eventCode);
                params.put("last_page_code", AnalysisManager.getLastPageCode());
                //发送
                AnalysisManager.requestEventActionHttp(params);
                Logger.e("BaseActivity AsyncHttpClient.eventAction 执行监听事件" + params.formJsonString());
            }

            // param is null here when the traced method had no Serializable argument, or when its
            // Serializable came after a Tab.
            CbdAnalysis analysis = activity.getCodeParams(param, view);
            //由AnalysisManager保存事件日志
            if (analysis != null) {
                AnalysisManager.saveEventActionLog(analysis, activity);
            }
        } else if (object instanceof AnalysisActivity) {
            AnalysisActivity activity = (AnalysisActivity) object;
            int resId = view.getId();
            RequestParams params = new RequestParams();

            String eventCode = activity.getEventCode(resId);
            //发送分析事件 eventActionHttp
            if (!TextUtils.isEmpty(eventCode)) {
                params.put("event_code", eventCode);
                params.put("last_page_code", AnalysisManager.getLastPageCode());
                //发送
                AnalysisManager.requestEventActionHttp(params);
                Logger.e("BaseActivity AsyncHttpClient.eventAction 执行监听事件" + params.formJsonString());
            }

            CbdAnalysis analysis = activity.getCodeParams(param, view);
            //由AnalysisManager保存事件日志
            if (analysis != null) {
                AnalysisManager.saveEventActionLog(analysis, activity);
            }
        } else if (object instanceof AnalysisFragment) {
            AnalysisFragment activity = (AnalysisFragment) object;
            int resId = view.getId();
            RequestParams params = new RequestParams();

            String eventCode = activity.getEventCode(resId);
            //发送分析事件 eventActionHttp
            if (!TextUtils.isEmpty(eventCode)) {
                params.put("event_code", eventCode);
                params.put("last_page_code", AnalysisManager.getLastPageCode());
                //发送
                AnalysisManager.requestEventActionHttp(params);
                Logger.e("BaseFragment AsyncHttpClient.eventAction 执行监听事件" + params.formJsonString());
            }

            CbdAnalysis analysis = activity.getCodeParams(param, view);
            //由AnalysisManager保存事件日志
            if (analysis != null) {
                // Unlike the activity branches, the save here is given the fragment's getContext()
                // rather than the target object itself.
                AnalysisManager.saveEventActionLog(analysis, activity.getContext());
            }
        } else {
            //判断View.getContext 是AnalysisSwipeBackActivity，AnalysisActivity
            Context context = view.getContext();
            if (context instanceof AnalysisSwipeBackActivity || context instanceof AnalysisActivity) {
                // Covers traced methods on objects that are not screens themselves but whose
                // clicked view lives inside an analysis activity.
                requestEventAction(param, view, context);
            }
        }

    }

    /**
     * Resolves the click through the screen that hosts the view. When the activity reports a base
     * fragment, only the fragment's mappings are consulted, so an id mapped solely in the activity
     * goes unrecorded then. The HTTP send and the log save follow the same rules as in
     * statisticsEventAction.
     */
    private void requestEventAction(Object param, View view, Context context) {
        int resId = view.getId();
        if (context instanceof AnalysisActivity) {
            AnalysisActivity activity = (AnalysisActivity) context;
            AnalysisFragment fragment = activity.getBaseFragment();
            if (fragment != null) {
                RequestParams params = new RequestParams();
                // The id lookup goes to the fragment even though the traced method did not run
                // inside it.
                String eventCode = fragment.getEventCode(resId);
                //发送分析事件 eventActionHttp
                if (!TextUtils.isEmpty(eventCode)) {
                    params.put("event_code", eventCode);
                    params.put("last_page_code", AnalysisManager.getLastPageCode());
                    //发送
                    AnalysisManager.requestEventActionHttp(params);
                    Logger.e("不在Fragment中切入的事件方法， BaseFragment AsyncHttpClient.eventAction 执行监听事件" + params.formJsonString());
                }

                CbdAnalysis analysis = fragment.getCodeParams(param, view);
                //由AnalysisManager保存事件日志
                if (analysis != null) {
                    // The log is saved against the activity Context even when the fragment
                    // supplied the record.
                    AnalysisManager.saveEventActionLog(analysis, context);
                }
            } else {
                RequestParams params = new RequestParams();
                String eventCode = activity.getEventCode(resId);
                //发送分析事件 eventActionHttp
                if (!TextUtils.isEmpty(eventCode)) {
                    params.put("event_code", eventCode);
                    params.put("last_page_code", AnalysisManager.getLastPageCode());
                    //发送
                    AnalysisManager.requestEventActionHttp(params);
                    Logger.e("不在Fragment中切入的事件方法， BaseActivity AsyncHttpClient.eventAction 执行监听事件" + params.formJsonString());
                }

                CbdAnalysis analysis = activity.getCodeParams(param, view);
                //由AnalysisManager保存事件日志
                if (analysis != null) {
                    AnalysisManager.saveEventActionLog(analysis, context);
                }
            }
        } else if (context instanceof AnalysisSwipeBackActivity) {
            AnalysisSwipeBackActivity activity = (AnalysisSwipeBackActivity) context;
            AnalysisFragment fragment = activity.getBaseFragment();
            if (fragment != null) {
                RequestParams params = new RequestParams();
                String eventCode = fragment.getEventCode(resId);
                //发送分析事件 eventActionHttp
                if (!TextUtils.isEmpty(eventCode)) {
                    params.put("event_code", eventCode);
                    params.put("last_page_code", AnalysisManager.getLastPageCode());
                    //发送
                    AnalysisManager.requestEventActionHttp(params);
                    Logger.e("不在Fragment中切入的事件方法， BaseFragment AsyncHttpClient.eventAction 执行监听事件" + params.formJsonString());
                }

                CbdAnalysis analysis = fragment.getCodeParams(param, view);
                //由AnalysisManager保存事件日志
                if (analysis != null) {
                    AnalysisManager.saveEventActionLog(analysis, context);
                }
            } else {
                RequestParams params = new RequestParams();
                String eventCode = activity.getEventCode(resId);
                //发送分析事件 eventActionHttp
                if (!TextUtils.isEmpty(eventCode)) {
                    params.put("event_code", eventCode);
                    params.put("last_page_code", AnalysisManager.getLastPageCode());
                    //发送
                    AnalysisManager.requestEventActionHttp(params);
                    Logger.e("不在Fragment中切入的事件方法， BaseActivity AsyncHttpClient.eventAction 执行监听事件" + params.formJsonString());
                }

                CbdAnalysis analysis = activity.getCodeParams(param, view);
                //由AnalysisManager保存事件日志
                if (analysis != null) {
                    AnalysisManager.saveEventActionLog(analysis, context);
                }
            }
        }

    }


    /**
     * Tab counterpart of requestEventAction: it uses the same fragment-first lookup keyed by the
     * tab text but only saves the local log. An empty code returns at once without touching the
     * context.
     */
    private void requestNameEventAction(String eventCode , Context context) {
        if (!TextUtils.isEmpty(eventCode)) {
            if (context instanceof AnalysisActivity) {
                AnalysisActivity activity = (AnalysisActivity) context;
                AnalysisFragment fragment = activity.getBaseFragment();
                if (fragment != null) {
                    CbdAnalysis analysis = fragment.getCodeParams(eventCode);
                    //由AnalysisManager保存事件日志
                    if (analysis != null) {
                        AnalysisManager.saveEventActionLog(analysis, context);
                    }
                } else {
                    CbdAnalysis analysis = activity.getCodeParams(eventCode);
                    //由AnalysisManager保存事件日志
                    if (analysis != null) {
                        AnalysisManager.saveEventActionLog(analysis, context);
                    }
                }
            } else if (context instanceof AnalysisSwipeBackActivity) {
                AnalysisSwipeBackActivity activity = (AnalysisSwipeBackActivity) context;
                AnalysisFragment fragment = activity.getBaseFragment();
                if (fragment != null) {
                    CbdAnalysis analysis = fragment.getCodeParams(eventCode);
                    //由AnalysisManager保存事件日志
                    if (analysis != null) {
                        AnalysisManager.saveEventActionLog(analysis, context);
                    }
                } else {
                    CbdAnalysis analysis = activity.getCodeParams(eventCode);
                    //由AnalysisManager保存事件日志
                    if (analysis != null) {
                        AnalysisManager.saveEventActionLog(analysis, context);
                    }
                }
            }
        }
    }


    /**
     * Matches the execution of any method that carries ClickTrace, whatever its name, return type,
     * parameters or declaring class; the Around advice refers to it by this method's name.
     */
    @Pointcut(POINTCUT_METHOD)
    public void methodAnnotatedWithClickTrace() {
    }

    /**
     * Returns the single shared instance. When creation failed in the static block, it throws
     * NoAspectBoundException carrying the stored cause.
     */
    public static TraceAspect aspectOf() {
        if (null == ajc$perSingletonInstance) {
            throw new NoAspectBoundException("com.galnovel.statistics.aop.aspect.TraceAspect", initFailureCause);
        } else {
            return ajc$perSingletonInstance;
        }
    }

    public static boolean hasAspect() {
        // True only when the static block created the instance successfully.
        return null != ajc$perSingletonInstance;
    }

}
