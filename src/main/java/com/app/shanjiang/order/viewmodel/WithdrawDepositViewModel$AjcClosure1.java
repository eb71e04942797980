package com.app.shanjiang.order.viewmodel;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WithdrawDepositViewModel$AjcClosure1 extends AroundClosure {
    public WithdrawDepositViewModel$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Indices match the args built in aspectOnClick: view model, view, value, join point.
        Object[] state = this.state;
        WithdrawDepositViewModel.aspectOnClick_aroundBody0((WithdrawDepositViewModel) state[0], (View) state[1], state[2], (JoinPoint) state[3]);
        return null;
    }
}
