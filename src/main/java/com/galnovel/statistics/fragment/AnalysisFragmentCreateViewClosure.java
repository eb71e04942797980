/*
 * Around closure for onCreateView: when the aspect proceeds, it unpacks the saved state and calls
 * the fragment's onCreateViewAround.
 */
package com.galnovel.statistics.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AnalysisFragmentCreateViewClosure extends AroundClosure {
    public AnalysisFragmentCreateViewClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The run args are ignored and the constructor's array is read instead. Indexes 1–3 must
        // match the inflater, container and bundle order built in onCreateView.
        Object[] state = (Object[]) this.state;
        AnalysisFragment analysisFragment= (AnalysisFragment) state[0];

        Object[] args1 = new Object[3];

        args1[0] = state[1];

        args1[1] = state[2];

        args1[2] = state[3];

        return analysisFragment.onCreateViewAround((LayoutInflater) args1[0], (ViewGroup) args1[1],(Bundle) args1[2], (JoinPoint) state[4]);
    }
}
