/*
 * Runs a home-screen preference load whenever the listened view is clicked, with the click routed
 * through the trace aspect first. onClick packs the listener, the clicked view and a join point
 * into a state array and hands it, wrapped in GoodsFragment$3$AjcClosure1, to TraceAspect. When
 * the aspect proceeds, that closure calls loadPreferenceOnClick, which asks the host HomeActivity
 * to load the user preference.
 */
package com.app.shanjiang.main;

import android.view.View;

import com.galnovel.statistics.aop.annotation.ClickTrace;
import com.galnovel.statistics.aop.aspect.TraceAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

    class GoodsFragment$23 implements View.OnClickListener
    {
        /**
         * Describes the onClick execution; set once by the static initializer, before any click
         * can create a join point from it.
         */
        private static JoinPoint.StaticPart onClickStaticPart = null;
        final GoodsFragment this$0;

        static
        {
            initStaticParts();
        }

        private static void initStaticParts()
        {
            Factory factory;
            onClickStaticPart = (factory = new Factory("GoodsFragment.java", GoodsFragment$23.class))
                    .makeSJP("method-execution",
                    factory.makeMethodSig("1", "onClick", "com.app.shanjiang.main.GoodsFragment$23", "android.view.View",
                    "v", "", "void"), 331);
        }

        /**
         * Keeps the enclosing fragment so the click body can reach its activity.
         */
        GoodsFragment$23(GoodsFragment fragment)
        {
            this$0 = fragment;
        }

        // Body of onClick, run by the trace aspect through GoodsFragment$3$AjcClosure1
        static final void loadPreferenceOnClick(GoodsFragment$23 listener, View view, JoinPoint point)
        {
            ((HomeActivity)listener.this$0.getActivity()).loadUserPreference();
        }

        @Override
        @ClickTrace
        public void onClick(View view)
        {
            try
            {
                JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, view);
                TraceAspect aspect = TraceAspect.aspectOf();
                // Slot order must match what GoodsFragment$3$AjcClosure1.run reads: listener,
                // view, join point.
                Object[] state = {this, view, point};
                aspect.weaveJoinPoint(new GoodsFragment$3$AjcClosure1(state).linkClosureAndJoinPoint(69648));
            }
            catch (Throwable thrown)
            {
                // Anything thrown inside the aspect or the click body propagates unchanged,
                // checked or not.
                throw rethrow(thrown);
            }
        }

        // Rethrows any throwable without declaring it
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
        {
            throw (T) thrown;
        }
    }
