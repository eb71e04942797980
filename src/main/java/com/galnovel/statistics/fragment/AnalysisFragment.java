/*
 * Ties a fragment's lifecycle to page and path statistics by routing onCreateView and onResume
 * through PageAspect around-advice instead of running their bodies directly. Each call builds an
 * AspectJ join point from static parts prepared at class load, packs the arguments into a state
 * array and hands the aspect a closure. The closure calls back into onCreateViewAround or
 * onResumeAround. onCreateViewAround can record a navigation path in PathRecord before the normal
 * view creation. setViewFragmentActionPage moves the shared "last page" code in AnalysisManager
 * forward and stores this page's parameters there.
 */
package com.galnovel.statistics.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galnovel.statistics.AnalysisManager;
import com.galnovel.statistics.EventAction;
import com.galnovel.statistics.PageAction;
import com.galnovel.statistics.PathRecord;
import com.galnovel.statistics.TracePathInfo;
import com.galnovel.statistics.aop.annotation.PageCreateTrace;
import com.galnovel.statistics.aop.annotation.PageResumeTrace;
import com.galnovel.statistics.aop.aspect.PageAspect;
import com.galnovel.statistics.dao.CbdAnalysis;
import com.galnovel.statistics.http.RequestParams;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 *    desc   : 数据统计基类fragment
 */
public class AnalysisFragment extends Fragment implements EventAction, PageAction{

    /* onCreateView 的织入连接点 */
    private static JoinPoint.StaticPart sCreateViewStaticPart = null;
    /* onResume 的织入连接点 */
    private static JoinPoint.StaticPart sResumeStaticPart = null;

    /* 最后的页面 */
    private String mLastPageCode;

    static {
        // Runs once when the class loads, so both static parts exist before any instance builds a
        // join point from them in onCreateView or onResume.
        initStaticParts();
    }

    /**
     * 初始化切面使用的连接点信息
     */
    private static void initStaticParts() {
        Factory factory = new Factory("AnalysisFragment.java", AnalysisFragment.class);
        // The name, declaring type, parameter types, parameter names and return type strings
        // describe the real onCreateView and onResume to the aspect, so they have to change
        // whenever those signatures change.
        sCreateViewStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onCreateView", "com.galnovel.statistics.fragment.AnalysisFragment", "android.view.LayoutInflater:android.view.ViewGroup:android.os.Bundle", "inflater:container:savedInstanceState", "", "android.view.View"), 72);
        sResumeStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onResume", "com.galnovel.statistics.fragment.AnalysisFragment", "", "", "", "void"), 81);
    }

    /**
     * 获取最后的页面code
     */
    public String getLastPageCode() {
        return mLastPageCode;
    }

    /**
     * 设置最后的页面code
     */
    public void setLastPageCode(String lastPageCode) {
        mLastPageCode = lastPageCode;
    }

    /**
     * 路径立即加入path
     */
    public boolean tracePathImmdiately() {
        // With the base value true, onCreateViewAround records the path while the view is created.
        // A subclass returning false must call tracePathInfoNow itself to get a path recorded.
        return true;
    }

    /**
     * 返回TracePathInfo
     */
    public TracePathInfo tracePathInfo() {
        // The base value null is what addPathToList hands to PathRecord unless a subclass supplies
        // real path info.
        return null;
    }

    /**
     * 立即添加路径
     */
    public void tracePathInfoNow() {
        addPathToList();
    }

    /** 添加tracePath到List
     **/
    private void addPathToList(){
        // 添加到路径记录中
        PathRecord.getInstance().addPath(tracePathInfo());
    }

    /**
     * 获取跳转路径(多级)
     * @return NavigationPath
     */
    public String getNavigationPath() {
        return PathRecord.getInstance().getFullPath();
    }

    @PageCreateTrace
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        try {
            // The fragment is both the executing object and the target, and the three lifecycle
            // arguments are passed in declared order.
            JoinPoint joinPoint = Factory.makeJP(sCreateViewStaticPart, this, this, new Object[]{inflater, container, savedInstanceState});
            PageAspect aspect = PageAspect.aspectOf();
            Object[] state = {this, inflater, container, savedInstanceState, joinPoint};
            // The array order (fragment, inflater, container, bundle, join point) is what
            // AnalysisFragmentCreateViewClosure reads by index. The view is only created once the
            // aspect's advice proceeds, which runs the closure and reaches onCreateViewAround.
            return (View) aspect.onCreateJoinPoint(new AnalysisFragmentCreateViewClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Checked throwables from the advice pass out unchanged, with no throws clause needed.
            throw rethrow(throwable);
        }
    }

    View onCreateViewAround(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState, JoinPoint joinPoint) {
        // The path is added before super.onCreateView, so it is recorded even if view creation
        // then throws.
        if (tracePathImmdiately()){
            addPathToList();
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @PageResumeTrace
    @Override
    public void onResume() {
        try {
            JoinPoint joinPoint = Factory.makeJP(sResumeStaticPart, this, this);
            PageAspect aspect = PageAspect.aspectOf();
            Object[] state = {this, joinPoint};
            // Same pattern as onCreateView, but the state is only the fragment and the join point,
            // and the advice's result is ignored because onResume returns nothing.
            aspect.onResumeJoinPoint(new AnalysisFragmentResumeClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    void onResumeAround(JoinPoint joinPoint) {
        super.onResume();
    }


    public boolean isPageAspect() {
        return true;
    }

    /**
     * 重置当前页面埋点信息
     */
    public void resetCurrentPageCode(){
        setViewFragmentActionPage(this);
    }

    public void fragmentPageAspect() {
        AnalysisManager.requestPageActionHttp();
        // The request is issued before this page's parameters replace the ones stored in
        // AnalysisManager. resetCurrentPageCode does the same update without the request.
        setViewFragmentActionPage(this);
    }

    /**
     * 设置View类型(Fragment)的页面埋点
     */
    private void setViewFragmentActionPage(AnalysisFragment analysisFragment){
        RequestParams params = new RequestParams();

        // The order matters because the manager's last code is read before it is overwritten.
        // Example: manager last "A", this page "B" gives c_page_code=B and last_page_code=A, this
        // fragment's mLastPageCode=A, and manager last becomes B.
        String currentPageCode = analysisFragment.getCurrentPageCode();
        params.put("c_page_code",currentPageCode);
        // 设置上一个页面
        params.put("last_page_code",AnalysisManager.getLastPageCode());

        AnalysisManager.setPageActionParams(params);
        // 设置开始时间
        AnalysisManager.setStartTime(System.currentTimeMillis());
        // 更新fragment最后的页面
        analysisFragment.setLastPageCode(AnalysisManager.getLastPageCode());
        // 当前页面记为最后的页面
        AnalysisManager.setLastPageCode(currentPageCode);
    }

    /**
     * 获取当前页面Code
     */
    @Override
    public String getCurrentPageCode() {
        // 只能初始化在子类中
        return "";
    }

    /**
     * 获取当前事件Code
     */
    @Override
    public String getEventCode(int view_id) {
        // 只能初始化在子类中
        return "";
    }

    /**
     * These base data hooks all return null. getItemCodeEntitys also returns null rather than an
     * empty list, so a caller relying on the base versions must check for null.
     */
    public CbdAnalysis getCodeParams(Object data, View view){
        return null;
    }

    public CbdAnalysis getCodeParams(String pageCode){
        return null;
    }

    public CbdAnalysis getItemCodeEntity(Object data, RecyclerView.Adapter adapterRef, View itemView, int position) {
        return null;
    }

    public List<CbdAnalysis> getItemCodeEntitys(Object data, RecyclerView.Adapter adapterRef, View rootView) {
        return null;
    }

    /**
     * 不声明受检异常地重新抛出
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked, and T is inferred as RuntimeException at the call site, so the
        // compiler accepts throwing any Throwable. The "throw rethrow(...)" form lets callers end
        // their method with it.
        throw (T) thrown;
    }

}
