/*
 * AspectJ around closure for onItemViewClick: the advice stores the call's arguments in state, and
 * run unpacks them to invoke onItemViewClick_aroundBody0, which holds the click handling body.
 */
package com.app.shanjiang.order.fragment;

import android.view.View;

import com.app.shanjiang.order.model.OrderListDataModel;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OrderListFragment$OrderItemClickListener$AjcClosure1 extends AroundClosure {
    public OrderListFragment$OrderItemClickListener$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Indices match the args built in onItemViewClick: listener, view, order, join point.
        Object[] state = this.state;
        ((OrderListFragment.OrderItemClickListener) state[0]).onItemViewClick_aroundBody0((View) state[1], (OrderListDataModel) state[2], (JoinPoint) state[3]);
        // The wrapped body returns nothing, so proceeding yields null.
        return null;
    }
}
