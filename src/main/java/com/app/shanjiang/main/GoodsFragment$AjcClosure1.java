/*
 * Around-closure that, when the aspect proceeds, forwards its four stored state slots to
 * GoodsFragment.aspectOnClick_aroundBody0.
 */
package com.app.shanjiang.main;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GoodsFragment$AjcClosure1 extends AroundClosure {
    public GoodsFragment$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The array must hold fragment, view, an untyped value and a join point, in that order.
        GoodsFragment.aspectOnClick_aroundBody0((GoodsFragment)state[0], (View)state[1], state[2], (JoinPoint)state[3]);
        return null;
    }
}
