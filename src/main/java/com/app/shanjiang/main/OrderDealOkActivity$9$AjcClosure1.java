/*
 * Lets TraceAspect resume the click: run ignores its argument and replays the stored state into
 * OrderDealOkActivity$13.runClick, returning null.
 */
package com.app.shanjiang.main;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OrderDealOkActivity$9$AjcClosure1 extends AroundClosure {
    public OrderDealOkActivity$9$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The state slots are listener, view, join point, as built in
        // OrderDealOkActivity$13.onClick.
        OrderDealOkActivity$13.runClick((OrderDealOkActivity$13) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
