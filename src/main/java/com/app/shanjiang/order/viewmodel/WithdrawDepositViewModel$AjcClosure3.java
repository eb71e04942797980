package com.app.shanjiang.order.viewmodel;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WithdrawDepositViewModel$AjcClosure3 extends AroundClosure {
    public WithdrawDepositViewModel$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Indices match the args built in onClick: view model, view, join point.
        Object[] state = this.state;
        WithdrawDepositViewModel.onClick_aroundBody2((WithdrawDepositViewModel) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
