/*
 * Shows the user's recently viewed goods in a pull-to-refresh list, with an empty state, a
 * clear-all action and item taps that open goods detail. onActivityCreated resolves the host
 * binding, wires the views and then calls getHistory. The getHistory success handler replaces
 * historylist and chooses between the empty layout and the adapter. isFoot lets onHeaderRefresh
 * tell that handler to close the refresh indicator, and totalNum feeds isCanRefresh. Clearing goes
 * through showDeleteDialog, then delAll, which reloads the list on success. txtAction and
 * btnAction belong to the host activity and are shown or hidden by notifyTabSelectChange.
 */
package com.app.shanjiang.main;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.allen.library.RxHttpUtils;
import com.galnovel.statistics.aop.aspect.PageAspect;
import com.galnovel.statistics.http.RequestParams;
import com.app.shanjiang.R;
import com.app.shanjiang.adapter.HistoryAdapter;
import com.app.shanjiang.data.HistoryData;
import com.app.shanjiang.data.HistoryInfo;
import com.app.shanjiang.databinding.ActivityFavorBinding;
import com.app.shanjiang.goods.activity.GoodsDetailActivity;
import com.app.shanjiang.http.CommonObserver;
import com.app.shanjiang.http.CommonTransformer;
import com.app.shanjiang.http.api.ApiService;
import com.app.shanjiang.main.frame.BaseFavorFragment;
import com.app.shanjiang.net.FastJsonHttpResponseHandler;
import com.app.shanjiang.net.JsonRequest;
import com.app.shanjiang.ui.CustomDialog;
import com.app.shanjiang.view.IsCanRefresh;
import com.app.shanjiang.view.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class LookHistoryFragment extends BaseFavorFragment implements IsCanRefresh, PullToRefreshView.OnHeaderRefreshListener {
    /**
     * Backing list shared with HistoryAdapter. It is cleared and refilled in place, so the adapter
     * keeps seeing the same list object.
     */
    private List<HistoryInfo> historylist = new ArrayList<>();
    private HistoryAdapter historyadapter;
    private TextView txtAction;
    private ImageView btnAction;
    private LinearLayout mEmptyLayout;
    private ListView listView;
    private Context context;
    private View view = null;
    private PullToRefreshView mPullToRefreshView;
    /**
     * Item count after the last successful load. A value of zero allows pull-to-refresh through
     * isCanRefresh.
     */
    private int totalNum;
    /**
     * Set to 1 by onHeaderRefresh and reset to 0 on each successful load. It marks that the header
     * refresh indicator has to be closed.
     */
    private int isFoot;
    private ActivityFavorBinding parentBinding;


    /**
     * Used when the system recreates the fragment; parentBinding stays null until
     * onActivityCreated finds it.
     */
    public LookHistoryFragment() {
    }

    /**
     * The host binding is used to find which tab is current. When it is not set, it is taken from
     * the activity's content view.
     */
    public LookHistoryFragment(ActivityFavorBinding parentBinding) {
        this.parentBinding = parentBinding;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Reuses the view from an earlier call, detaching it first because a view can only have
        // one parent.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
            return view;
        } else {
            view = inflater.inflate(R.layout.history_view, container, false);
            return view;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (parentBinding == null) {
            // Takes the binding from the first child of the activity's content frame. The host
            // layout must have been set through data binding for getBinding to return one.
            ViewGroup content = (ViewGroup) getActivity().findViewById(android.R.id.content);
            parentBinding = DataBindingUtil.getBinding(content.getChildAt(0));
        }
        // Order matters: the views must be found before listeners are attached and before the
        // getHistory callback uses them.
        initView();
        initListener();
        getHistory();
    }

    private void initView() {
        context = getActivity();
        // These two views are looked up in the activity, not in this fragment's layout, so they
        // are shared with the host screen.
        btnAction = (ImageView) getActivity().findViewById(R.id.btn_action);
        txtAction = (TextView) getActivity().findViewById(R.id.text_action);
        listView = (ListView) view.findViewById(R.id.history_lv);
        mEmptyLayout = (LinearLayout) view.findViewById(R.id.empty_layout_include);
        ImageView imgEmpty = (ImageView) view.findViewById(R.id.empty_image);
        imgEmpty.setImageResource(R.drawable.profile_zuji_empty);
        TextView textView = (TextView) view.findViewById(R.id.txt_title);
        textView.setText(getActivity().getString(R.string.look_history));
        mPullToRefreshView = (PullToRefreshView) view.findViewById(R.id.history_sv);
        mPullToRefreshView.setOnHeaderRefreshListener(this);
        mPullToRefreshView.setIsCanRefresh(this);
    }

    private void initListener() {
        listView.setOnItemClickListener(new HistoryItemClickListener());
        view.findViewById(R.id.look_goods_tv).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.look_goods_tv:
                // Sends the user to the home screen through the application instance.
                MainApp.getAppInstance().goHome();
            default:
                break;
        }
    }


    public void getHistory() {
        // The loading view is passed to both the scheduler transformer and the observer, which
        // show and hide it around the request. onFailureClick retries by calling getHistory again.
        final View loading = view.findViewById(R.id.loading);
        RxHttpUtils.createApi(ApiService.class)
                .getHistoryTrail()
                .compose(CommonTransformer.<HistoryData>switchSchedulers(loading))
                .subscribe(new CommonObserver<HistoryData>(this.context,loading) {
                    @Override
                    protected void onSuccess(HistoryData bean) {
                        handleData(bean);
                    }
                    @Override
                    public void onFailureClick() {
                        getHistory();
                    }
                    protected void handleData(HistoryData data){
                        if (data != null) {
                            if (data.success()) {
                                // Closes the header refresh only when this load came from a pull,
                                // then clears the flag so later loads skip it.
                                if (isFoot == 1) {
                                    mPullToRefreshView.onHeaderRefreshComplete();
                                }
                                isFoot = 0;
                                // Clearing before addAll makes every load a full replacement. A
                                // null goods list leaves the list empty, so the empty layout is
                                // shown.
                                historylist.clear();
                                if (data.getGoods() != null) {
                                    historylist.addAll(data.getGoods());
                                }
                                totalNum = historylist.size();
                                if (totalNum == 0) {
                                    mEmptyLayout.setVisibility(View.VISIBLE);
                                    // Detaching the adapter while empty is why the next branch
                                    // checks getAdapter() == null and reattaches the existing
                                    // adapter instead of creating a new one.
                                    listView.setAdapter(null);
                                } else {
                                    mEmptyLayout.setVisibility(View.GONE);
                                    if (historyadapter == null) {
                                        historyadapter = new HistoryAdapter(getActivity(), historylist);
                                        listView.setAdapter(historyadapter);
                                    } else if (listView.getAdapter() == null) {
                                        listView.setAdapter(historyadapter);
                                    } else {
                                        historyadapter.notifyDataSetChanged();
                                    }
                                    // The action text is refreshed only while the tab at index 2
                                    // is current.
                                    if(parentBinding.favorTabLayout.getCurrentTab() == 2){
                                        notifyTabSelectChange();
                                    }
                                }
                            }
                        }
                    }
                });
    }


    public void delAll() {
        // Builds a GET URL for the Goods/clearHistory action with the user id taken from MainApp.
        StringBuffer urlBuffer = new StringBuffer().append(JsonRequest.HOST);
        urlBuffer.append("m=Goods");
        urlBuffer.append("&a=clearHistory");
        urlBuffer.append("&user_id=").append(((MainApp) getActivity().getApplication()).getUser_id());
        JsonRequest.get(context, urlBuffer.toString(), new FastJsonHttpResponseHandler<HistoryData>(context, HistoryData.class) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, HistoryData responce) {
                handleResult(statusCode, headers, responce);
            }
            public void handleResult(int statusCode, Header[] headers, HistoryData responce){
                if (responce != null) {
                    if (responce.success()) {
                        // Reloads the list through getHistory, then immediately shows the toast
                        // and the empty layout and hides the action text, without waiting for the
                        // reload result.
                        getHistory();
                        Toast.makeText(getActivity(), "最近浏览清除成功", Toast.LENGTH_SHORT).show();
                        mEmptyLayout.setVisibility(View.VISIBLE);
                        txtAction.setVisibility(View.INVISIBLE);
                    }
                }
            }
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Failure only shows a toast; the list and action text are left as they were.
                Toast.makeText(getActivity(), "最近浏览清除失败", Toast.LENGTH_SHORT).show();
            }
        });

    }

    // AspectJ join point for the startActivity call in the item click listener
    private static JoinPoint.StaticPart itemClickStaticPart = null;

    /**
     * Runs once from the static block, so itemClickStaticPart is set before any list item can be
     * tapped.
     */
    private static void initStaticParts() {
        Factory factory = new Factory("LookHistoryFragment.java", HistoryItemClickListener.class);
        itemClickStaticPart = factory.makeSJP("method-call", factory.makeMethodSig("1", "startActivity", "com.app.shanjiang.main.LookHistoryFragment", "android.content.Intent", "intent", "", "void"), 301);
    }

    static {
        initStaticParts();
    }

    /**
     * Opens GoodsDetailActivity for the tapped row, passing its goods id and a source label.
     * position indexes historylist directly, which matches because the adapter is built on that
     * same list. FLAG_ACTIVITY_SINGLE_TOP reuses the detail activity if it is already on top.
     */
    private class HistoryItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent intent = new Intent(context, GoodsDetailActivity.class);
            intent.putExtra("fromPage", "历史记录");
            intent.putExtra("GoodsDetailActivity_gsId", historylist.get(position).getGoodsId());
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            LookHistoryFragment fragment = LookHistoryFragment.this;
            // Reports the call to PageAspect through a join point before the fragment starts the
            // activity.
            JoinPoint point = Factory.makeJP(itemClickStaticPart, this, fragment, intent);
            PageAspect.aspectOf().onContextStartFragmentJoinPoint(point);
            fragment.startActivity(intent);
        }
    }

    @Override
    public void notifyDeleteStatusChange() {
        showDeleteDialog();
    }

    /**
     * btn_cancel is stored as positiveBtn and btn_sure as cancelBtn. Tapping btn_sure runs delAll
     * and closes the dialog, while tapping btn_cancel only closes it.
     */
    public void showDeleteDialog(){
        final Dialog dialog = new CustomDialog(getContext(), R.style.Theme_dialog);
        dialog.setContentView(R.layout.custom_dialog);
        TextView mTxContetn = (TextView) dialog.findViewById(R.id.txt_content);
        mTxContetn.setText(getContext().getString(R.string.history_delete_hint));
        TextView positiveBtn = (TextView) dialog.findViewById(R.id.btn_cancel);
        TextView cancelBtn = (TextView) dialog.findViewById(R.id.btn_sure);
        dialog.show();
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delAll();
                dialog.dismiss();
            }
        });
        positiveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void notifyTabSelectChange() {
        // With no items the clear text is hidden; otherwise it shows the clear wording. btnAction
        // stays invisible in both cases.
        if(historylist == null || historylist.isEmpty()){
            txtAction.setVisibility(View.GONE);
            btnAction.setVisibility(View.INVISIBLE);
        }else {
            txtAction.setVisibility(View.VISIBLE);
            txtAction.setText(getString(R.string.clear_empty));
            btnAction.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public boolean isCanRefresh() {
        // Pull-to-refresh is allowed only while the last load returned no items.
        if (totalNum == 0) {
            return true;
        }
        return false;
    }

    @Override
    public boolean isPageAspect() {
        return false;
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        isFoot = 1;
        getHistory();
    }

    @Override
    public String getCurrentPageCode() {
        // Wraps a fixed page string in RequestParams, serialises it to JSON and clears the params
        // before returning the string.
        RequestParams params = new RequestParams();
        params.put("page", "04400000000");
        String codeStr = params.formJsonString();
        params.clear();
        return codeStr;
    }
}
