/*
 * A click listener for the coupon dialog's agree button that sends each click through TraceAspect
 * before doing the work. onClick builds a join point from the static part prepared once at class
 * load. It packs the listener, the view and that join point into an
 * OrderDealOkActivity$9$AjcClosure1 and hands the closure to the aspect. The closure later calls
 * runClick, which asks the activity to claim the coupon for the captured data and passes along the
 * captured dialog.
 */
package com.app.shanjiang.main;

import android.app.Dialog;
import android.view.View;

import com.galnovel.statistics.aop.annotation.ClickTrace;
import com.galnovel.statistics.aop.aspect.TraceAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class OrderDealOkActivity$13 implements android.view.View.OnClickListener {
    private static JoinPoint.StaticPart onClickStaticPart = null;
    final OrderDealOkActivity this$0;
    final Dialog val$dialog;
    final com.app.shanjiang.model.PayResultResponce.PayResultData val$data;

    static {
        // The static part is built once when the class loads, and every onClick reuses it.
        initStaticParts();
    }

    private static void initStaticParts() {
        Factory factory = new Factory("OrderDealOkActivity.java", OrderDealOkActivity$13.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.app.shanjiang.main.OrderDealOkActivity$9",
                "android.view.View", "view", "", "void"), 272);
    }
    
    OrderDealOkActivity$13(final OrderDealOkActivity this$0, final Dialog val$dialog, final com.app.shanjiang.model.PayResultResponce.PayResultData val$data) {
        this.this$0 = this$0;
        this.val$dialog = val$dialog;
        this.val$data = val$data;
    }

    // Click body, run by TraceAspect through OrderDealOkActivity$9$AjcClosure1
    static final void runClick(OrderDealOkActivity$13 listener, View view, JoinPoint joinPoint) {
        // The dialog goes along with the coupon id so that the activity's response handler can
        // dismiss it.
        listener.this$0.getReceiveCoupon(listener.val$dialog, listener.val$data.getCouponId());
    }

    @Override
    @ClickTrace
    public void onClick(View view) {
        try {
            // The join point records this listener as both this and target, with the clicked view
            // as its only argument.
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            TraceAspect aspect = TraceAspect.aspectOf();
            // The slot order here must match what OrderDealOkActivity$9$AjcClosure1.run reads
            // back: listener, view, join point.
            Object[] args = {this, view, joinPoint};
            aspect.weaveJoinPoint(new OrderDealOkActivity$9$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
