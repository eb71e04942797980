package com.app.shanjiang.main;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OrderNewActivity$AjcClosure3 extends AroundClosure {
    public OrderNewActivity$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Indices match the args built in onClick: activity, view, join point.
        Object[] state = this.state;
        OrderNewActivity.onClick_aroundBody2((OrderNewActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
