package com.app.shanjiang.main;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OrderNewActivity$AjcClosure1 extends AroundClosure {
    public OrderNewActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Indices match the args built in aspectOnClick: activity, view, isSuccess, join point.
        Object[] state = this.state;
        OrderNewActivity.aspectOnClick_aroundBody0((OrderNewActivity) state[0], (View) state[1], state[2], (JoinPoint) state[3]);
        return null;
    }
}
