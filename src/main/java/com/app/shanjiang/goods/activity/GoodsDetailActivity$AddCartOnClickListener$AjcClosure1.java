/*
 * AspectJ around-closure that resumes the add-to-cart click: run unpacks the listener, view and
 * join point stored by the advice and calls the listener's original onClick body, returning null
 * for the void body.
 */
package com.app.shanjiang.goods.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GoodsDetailActivity$AddCartOnClickListener$AjcClosure1 extends AroundClosure {
    public GoodsDetailActivity$AddCartOnClickListener$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Indices match the args built in onClick: listener, view, join point.
        Object[] state = this.state;
        ((GoodsDetailActivity.AddCartOnClickListener) state[0]).onClick_aroundBody0((View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
