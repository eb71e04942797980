/*
 * Around closure for onResume that passes the saved join point to the fragment's onResumeAround
 * and returns null for the void method.
 */
package com.galnovel.statistics.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AnalysisFragmentResumeClosure extends AroundClosure {
    public AnalysisFragmentResumeClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        AnalysisFragment analysisFragment= (AnalysisFragment) state[0];

        analysisFragment.onResumeAround((JoinPoint) state[1]);
        return null;
    }
}
