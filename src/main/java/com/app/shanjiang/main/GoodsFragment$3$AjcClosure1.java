/*
 * Around-closure that, when the trace aspect proceeds, runs the GoodsFragment$23 click body with
 * the stored listener, view and join point.
 */
package com.app.shanjiang.main;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GoodsFragment$3$AjcClosure1 extends AroundClosure {
    public GoodsFragment$3$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Reads the state array passed to the constructor, not the run argument.
        GoodsFragment$23.loadPreferenceOnClick((GoodsFragment$23)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
