/*
 * Lists special-offer entries for one tag and opens a special's detail screen when a row is
 * tapped. The tag comes from the constructor or, after the system re-creates the fragment, from
 * its arguments. onCreateView builds the view only once. After that it returns the cached view.
 * The first build creates the adapter, calls init(), sets one column and starts
 * loadForegroundSpecial. A good response replaces the shared goods list, which GoodsAdapter reads
 * for its count, items and rows. Failures and retries go through handlerNetError, which uses the
 * inherited headOrFoot state to end whichever refresh or footer load is pending.
 */
package com.app.shanjiang.main;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galnovel.statistics.aop.aspect.PageAspect;
import com.app.shanjiang.R;
import com.app.shanjiang.adapter.ImageLoaderAdapter;
import com.app.shanjiang.main.frame.ImageLoaderFragment2;
import com.app.shanjiang.model.ForegroundBean;
import com.app.shanjiang.model.ForegroundItemBean;
import com.app.shanjiang.net.APIManager;
import com.app.shanjiang.net.FastJsonHttpResponseHandler;
import com.app.shanjiang.net.JsonRequest;
import com.app.shanjiang.tool.Util;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 特价列表界面
 */
public class ForegroundFragment extends ImageLoaderFragment2 {

    /**
     * Category sent as the tag query parameter. The tag constructor also puts it in the arguments
     * so it can be read back in onCreate.
     */
    private String tag;
    /**
     * Backing list for GoodsAdapter. A successful load swaps in a new list instead of appending,
     * so the adapter always reads whatever this field holds now.
     */
    private List<ForegroundItemBean> goods;

    /**
     * Call-site descriptor for the startActivity call in onItemClick, built once when the class
     * loads and passed to PageAspect on each tap.
     */
    private static JoinPoint.StaticPart startActivityJoinPoint;

    /** aop **/
    static {
        Factory factory = new Factory("ForegroundFragment.java", ForegroundFragment.class);
        startActivityJoinPoint = factory.makeSJP(JoinPoint.METHOD_CALL, factory.makeMethodSig("1",
                "startActivity", "com.app.shanjiang.main.ForegroundFragment", "android.content.Intent", "intent", "", "void"), 133);
    }

    /**
     * Leaves tag null until onCreate finds a tag in the arguments.
     */
    public ForegroundFragment() {
        this.goods = new ArrayList<ForegroundItemBean>();
    }

    public ForegroundFragment(String tag) {
        this.tag = tag;
        this.goods = new ArrayList<ForegroundItemBean>();
        Bundle args = new Bundle();
        args.putString("tag", tag);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment the system re-creates gets its tag back from the arguments.
        if (getArguments() != null) {
            tag = getArguments().getString("tag");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // A cached view means this fragment was shown before, so the early return skips inflating
        // and reloading and keeps the rows already loaded.
        if (view != null) {
            // 缓存的rootView需要判断是否已经被加过parent， 如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
            return view;
        }
        view = inflater.inflate(R.layout.foreground_special_view, container, false);
        // The adapter is created before init() and the first load because handleResponse and
        // loadMorePage call it.
        imagerLoaderAdapter = new GoodsAdapter();
        init();
        // One column, so each special spans the full screen width, which initView also uses for
        // the row width.
        gridView.setNumColumns(1);
        loadForegroundSpecial();
        return view;
    }

    /**
     * Sends a GET to JsonRequest.HOST plus "m=Goods&a=foregroundSpecial&tag=" and the current tag,
     * and parses the body into a ForegroundBean.
     */
    public void loadForegroundSpecial() {
        StringBuffer s = new StringBuffer();
        s.append(JsonRequest.HOST)
                .append("m=Goods")
                .append("&a=foregroundSpecial")
                .append("&tag=")
                .append(tag);
        JsonRequest.get(mActivity, s.toString(), new FastJsonHttpResponseHandler(mActivity, ForegroundBean.class) {

            @Override
            public void onSuccess(int statusCode, Header[] headers, Object response) {
                handleResponse(statusCode, headers, (ForegroundBean) response);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Ends any pending refresh state before the base handler does its own failure
                // handling.
                ForegroundFragment.this.handlerNetError();
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void onFailureClick() {
                ForegroundFragment.this.handlerNetError();
                loadForegroundSpecial();
            }

            // Only a non-null, successful response replaces the list. Anything else leaves the
            // current rows and ends a pending refresh as a failure does.
            public void handleResponse(int statusCode, Header[] headers, ForegroundBean response) {
                if (response != null && response.success()) {
                    mPullToRefreshView.onHeaderRefreshComplete();
                    // Setting this to 0 marks that no refresh or footer load is pending any more.
                    headOrFoot = 0;
                    goods = response.getData();
                    imagerLoaderAdapter.notifyDataSetChanged();
                } else {
                    ForegroundFragment.this.handlerNetError();
                }
            }
        });
    }

    /**
     * When headOrFoot is 1 this ends the header refresh, and when it is 2 it ends the footer load
     * through scrollEndLoad. Any other value only resets the state to 0, so a second call in a row
     * does nothing.
     */
    @Override
    public void handlerNetError() {
        if (headOrFoot == 1) {
            mPullToRefreshView.onHeaderRefreshComplete();
        } else if (headOrFoot == 2) {
            scrollEndLoad();
        }
        headOrFoot = 0;
    }

    @Override
    public void loadMorePage() {
        // Clears the adapter and asks again for the whole list with the same tag. The URL carries
        // no page number.
        imagerLoaderAdapter.clear();
        loadForegroundSpecial();
    }

    class GoodsAdapter extends ImageLoaderAdapter {
        int padding;

        public GoodsAdapter() {
            padding = Util.dip2px(null, 6);
        }

        @Override
        public int getCount() {
            // The count follows goods, so swapping the list and calling notifyDataSetChanged is
            // enough to redraw.
            return goods.size();
        }

        @Override
        public Object getItem(int pos) {
            return goods.get(pos);
        }

        @Override
        public long getItemId(int pos) {
            return pos;
        }

        /**
         * Always inflates a new row. The image height comes from getSpecialHeight(screen width,
         * item's wh). The row is 5dp taller to match its top padding, and the corner icon is 40dp
         * shorter than the image. For example, with a 300px image and 5dp equal to 10px, the row
         * is 310px tall.
         */
        @Override
        public View initView(int i, View convertView, ViewGroup parent) {
            ForegroundItemBean item = goods.get(i);
            convertView = View.inflate(getActivity(), R.layout.gs_item_img, null);
            convertView.setPadding(0, Util.dip2px(getActivity(), 5f), 0, 0);
            convertView.setVisibility(View.VISIBLE);
            int width = MainApp.getAppInstance().getScreenWidth();
            int height = MainApp.getAppInstance().getSpecialHeight(width, item.getWh());
            convertView.setLayoutParams(new AbsListView.LayoutParams(MainApp.getAppInstance().getScreenWidth(), height + Util.dip2px(null, 5)));
            ImageView img = (ImageView) convertView.findViewById(R.id.imageView1);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) img.getLayoutParams();
            ImageView cornerImg = (ImageView) convertView.findViewById(R.id.corner_icon);
            RelativeLayout.LayoutParams mlp = (RelativeLayout.LayoutParams) cornerImg.getLayoutParams();
            mlp.width = width;
            mlp.height = height - Util.dip2px(null, 40);
            lp.width = width;
            lp.height = height;
            bindView(item, convertView);
            return convertView;
        }

        /**
         * Reuses a row in one of three ways. If its tag is this same item object, only its size is
         * set again. If its tag is another item, the images and texts are bound again but the
         * layout params stay as they were. If the tag is not an item at all, the row is rebuilt
         * through initView.
         */
        @Override
        public View rebuildView(int i, View convertView, ViewGroup parent) {
            ForegroundItemBean item = goods.get(i);
            Object object = convertView.getTag();
            if (object instanceof ForegroundItemBean) {
                // This is a reference comparison, so after a reload brings new objects, rows are
                // bound again even when their content is the same.
                if (item == ((ForegroundItemBean) object)) {
                    int width = MainApp.getAppInstance().getScreenWidth();
                    int height = MainApp.getAppInstance().getSpecialHeight(width, item.getWh());
                    convertView.getLayoutParams().height = height + Util.dip2px(null, 5);
                    convertView.getLayoutParams().width = width;
                    return convertView;
                }
                bindView(item, convertView);
            } else {
                return initView(i, convertView, parent);
            }
            return convertView;
        }

        void bindView(ForegroundItemBean item, View convertView) {
            // The tag stored here is what rebuildView checks to decide whether the row can be
            // reused.
            convertView.setTag(item);
            ImageView img = (ImageView) convertView.findViewById(R.id.imageView1);
            ImageView cornerImg = (ImageView) convertView.findViewById(R.id.corner_icon);
            APIManager.loadUrlImage(item.getImgUrl(), img);
            APIManager.loadUrlImage(item.getCornerIcon(), cornerImg);

            View specialNameLayout = convertView.findViewById(R.id.special_bar_layout);
            TextView specialNameTv = (TextView) convertView.findViewById(R.id.special_name_tv);
            TextView saleTimeTv = (TextView) convertView.findViewById(R.id.sale_time_tv);
            //快抢活动，显示特专区名称
            if (Util.isEmpty(item.getFlashDown())) {
                specialNameLayout.setVisibility(View.GONE);
            } else {
                specialNameLayout.setVisibility(View.VISIBLE);
                specialNameTv.setText(item.getTitle());
                saleTimeTv.setText(item.getSaleTime());
            }
        }

        @Override
        public List<ForegroundItemBean> dataProvider() {
            return goods;
        }

        @Override
        public void updateView(int i, View view) {
            // An alpha of 00 makes the background fully transparent.
            view.setBackgroundColor(Color.parseColor("#00000000"));
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The item is read from the clicked view's own adapter. A null item returns without
        // opening anything.
        ForegroundItemBean bean = (ForegroundItemBean) adapterView.getAdapter().getItem(i);
        if (bean == null) {
            return;
        }
        Intent intent = new Intent(mActivity, SpecialGoodsActivity.class);
        intent.putExtra("SpecialGoodsActivity_gsId", bean.getSpecialId());
        intent.putExtra("fromType", "聚合专题");
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Builds the join point with this fragment as caller and target and the intent as its
        // argument, and hands it to PageAspect before the activity starts.
        JoinPoint jp = Factory.makeJP(startActivityJoinPoint, this, this, intent);
        PageAspect.aspectOf().onContextStartFragmentJoinPoint(jp);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
