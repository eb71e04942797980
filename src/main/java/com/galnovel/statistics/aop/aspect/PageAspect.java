package com.galnovel.statistics.aop.aspect;

import com.galnovel.statistics.AnalysisManager;
import com.galnovel.statistics.fragment.AnalysisFragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;

/**
 * Page statistics around page changes (the join points are built by hand at the call sites):
 * leaving a page (start of another activity or fragment, finish) sends the stay on that page;
 * an AnalysisFragment that resumes as a page starts its own stay.
 */
public class PageAspect {
    private static final PageAspect INSTANCE = new PageAspect();

    public static PageAspect aspectOf() {
        return INSTANCE;
    }

    public Object onCreateJoinPoint(ProceedingJoinPoint joinPoint) throws Throwable {
        return joinPoint.proceed();
    }

    public void onResumeJoinPoint(ProceedingJoinPoint joinPoint) throws Throwable {
        joinPoint.proceed();
        Object target = joinPoint.getTarget();
        if (target instanceof AnalysisFragment) {
            AnalysisFragment fragment = (AnalysisFragment) target;
            if (fragment.isPageAspect() && fragment.getUserVisibleHint() && !fragment.isHidden()) {
                fragment.fragmentPageAspect();
            }
        }
    }

    public void onStartActivityJoinPoint(JoinPoint joinPoint) {
        leavePage();
    }

    public void onStartActivityForResultJoinPoint(JoinPoint joinPoint) {
        leavePage();
    }

    public void onContextStartActivityJoinPoint(JoinPoint joinPoint) {
        leavePage();
    }

    public void onContextStartFragmentJoinPoint(JoinPoint joinPoint) {
        leavePage();
    }

    public void onfinishJoinPoint(JoinPoint joinPoint) {
        leavePage();
    }

    private static void leavePage() {
        AnalysisManager.checkSessionIdChangeHttp(System.currentTimeMillis());
        AnalysisManager.requestPageActionHttp();
    }
}
