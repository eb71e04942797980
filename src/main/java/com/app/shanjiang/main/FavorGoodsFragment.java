/*
 * Shows the user's favorited goods in a pull-to-refresh list, loading them from the Favorites
 * endpoint and letting the user open, delete or switch into a manage mode. onActivityCreated binds
 * views and listeners, then fires the first load. Header pulls restart from offset 0 and footer
 * pulls continue from the current count; both pass the JSON to handlerLoader, which parses each
 * entry with parseFavData into the shared favlist and either creates or refreshes the FavAdapter.
 * A confirmed delete calls the delete endpoint and, on success, reloads everything through
 * getfavlist. The change flag is shared by the in-layout manage icon and the host activity's
 * action button, so both toggle the same mode.
 */
package com.app.shanjiang.main;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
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

import com.app.shanjiang.R;
import com.app.shanjiang.adapter.FavAdapter;
import com.app.shanjiang.data.FavData;
import com.app.shanjiang.data.FavInfo;
import com.app.shanjiang.data.ParseJsonData;
import com.app.shanjiang.goods.activity.GoodsDetailActivity;
import com.app.shanjiang.main.frame.BaseFavorFragment;
import com.app.shanjiang.net.JsonRequest;
import com.app.shanjiang.ui.CustomDialog;
import com.app.shanjiang.view.IsCanRefresh;
import com.app.shanjiang.view.PullToRefreshView;
import com.loopj.android.http.tools.RequestListener;
import com.loopj.android.http.tools.RequestManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//我的收藏
public class FavorGoodsFragment extends BaseFavorFragment implements IsCanRefresh, PullToRefreshView.OnFooterRefreshListener, PullToRefreshView.OnHeaderRefreshListener {
    Context context;
    PullToRefreshView mPullToRefreshView;
    ListView listView;
    FavAdapter favAdapter;
    ImageView img_back;
    LinearLayout textNoLayout;
    /**
     * 0 means normal browsing and 1 means the adapter's recycle mode is on; it is flipped by the
     * manage icon and by notifyDeleteStatusChange, and read by notifyTabSelectChange.
     */
    private int change;
    ImageView img_delete;
    /**
     * Sent to the server as "index", but after each successful load it holds the number of items
     * already in favlist, so the next footer request continues from that offset; a header refresh
     * resets it to 0.
     */
    private int nowpage = 0;
    /**
     * Holds the latest result and totals plus the item list that the click and long-press handlers
     * index by row position.
     */
    private FavInfo info = new FavInfo();
    /**
     * Accumulates parsed items across footer loads; it is cleared before a header refresh fills it
     * and replaced outright by getfavlist.
     */
    private ArrayList<FavData> favlist;
    private int isFoot; // 1-下拉刷新情况, 2-上拉加载情况
    /**
     * Total count reported by the server, compared with favlist.size() to decide whether a footer
     * pull may load more.
     */
    private int totalNum;
    /**
     * Cached across onCreateView calls so the inflated layout is reused instead of inflated again.
     */
    private View view = null;
    private ImageView btnAction;
    private TextView txtAction;
    ImageView text_manage;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // A View can have only one parent, so when the fragment's view is recreated the cached
        // layout is detached from its old container before being returned.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        } else {
            view = inflater.inflate(R.layout.fav_list, container, false);
        }
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Used as the context for requests, dialogs, toasts and the detail intent.
        context = getActivity();

        mPullToRefreshView = (PullToRefreshView) view.findViewById(R.id.scrollView1);
        mPullToRefreshView.setOnFooterRefreshListener(this);
        mPullToRefreshView.setOnHeaderRefreshListener(this);
        mPullToRefreshView.setIsCanRefresh(this);
        mPullToRefreshView.setDefOnFoot();
        mPullToRefreshView.setBottomText("亲,到底了!");

        listView = (ListView) view.findViewById(R.id.listView1);
        text_manage = (ImageView) view.findViewById(R.id.title_view);
        textNoLayout = (LinearLayout) view.findViewById(R.id.text_no_layout);
        img_back = (ImageView) view.findViewById(R.id.btn_back);
        img_delete = (ImageView)view.findViewById(R.id.img_delete);
        // These two views come from the host activity, not from this fragment's layout, and are
        // driven by the notify callbacks at the end of the class.
        btnAction = (ImageView) getActivity().findViewById(R.id.btn_action);
        txtAction = (TextView) getActivity().findViewById(R.id.text_action);

        // Resetting list, offset and adapter here means a reused layout still starts with a fresh
        // first load, and handlerLoader builds a new adapter because favAdapter is null.
        favlist = new ArrayList<FavData>();
        nowpage = 0;
        favAdapter = null;

        // isFoot is still 0 on this call, so handlerLoader neither clears the list nor completes a
        // refresh indicator.
        loadBigPage(); //准备数据

        text_manage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // First tap switches the icon to the back image and tells the adapter to enter
                // recycle mode; the next tap reverses both, and each tap redraws the rows.
                if (change == 0) {
                    text_manage.setImageResource(R.drawable.img_back);
                    if (favAdapter != null) {
                        favAdapter.setIsRecyleBack(true);
                    }
                    change = 1;
                } else {
                    text_manage.setImageResource(R.drawable.collection_del);
                    if (favAdapter != null) {
                        favAdapter.setIsRecyleBack(false);
                    }
                    change = 0;
                }
                if (favAdapter != null){
                    favAdapter.notifyDataSetChanged();
                }
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Items whose status text equals the off-shelf label only show a toast; any other
                // item stores its goods data in MainApp before the detail screen is started.
                if (!"已下架".equals(info.getData().get(position).getStatus_text())) {
                    Intent intent = new Intent(context, GoodsDetailActivity.class);
                    MainApp.getAppInstance().setTmpDataGoods(info.getData().get(position).dsg);
                    intent.putExtra("fromPage", "喜欢");
                    startActivity(intent);
                } else {
                    Toast.makeText(context, "该商品已下架", Toast.LENGTH_SHORT).show();
                }
            }
        });

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(context, GoodsDetailActivity.class);
                intent.putExtra("fromPage", "喜欢");
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });

        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> arg0,
                                           View arg1, final int position, long arg3) {
                // The row position is captured as final so the confirm button acts on the row that
                // was long-pressed.
                final Dialog tishi = new CustomDialog(context, R.style.Theme_dialog);
                tishi.setContentView(R.layout.custom_dialog);
                TextView txt_content = (TextView) tishi.findViewById(R.id.txt_content);
                txt_content.setText("是否删除此项喜欢的商品？");

                final TextView cancel = (TextView) tishi.findViewById(R.id.btn_cancel);
                final TextView sure = (TextView) tishi.findViewById(R.id.btn_sure);
                tishi.show();
                sure.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        // Goods id and user id are both read from the pressed item rather than
                        // from the logged-in user.
                        CancelFavorites(info.getData().get(position).getGoods_id(),
                                info.getData().get(position).getUser_id());
                        tishi.dismiss();
                    }
                });

                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        tishi.dismiss();
                    }
                });

                // Returning true consumes the long press, so the item click listener does not also
                // fire.
                return true;
            }

        });

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        initListener();
    }

    /**
     * look_goods_tv is registered with this fragment as its listener, so its taps arrive in
     * onClick below.
     */
    private void initListener() {
        view.findViewById(R.id.look_goods_tv).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The base class handles its own clicks first; only look_goods_tv is handled here, sending
        // the user to the home screen.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.look_goods_tv:
                MainApp.getAppInstance().goHome();
                break;
            default:
                break;
        }
    }

    /**
     * Initial load: the loading view is hidden as soon as any response arrives, even a null one,
     * before the response is handled.
     */
    private void loadBigPage() {
        final View loadingView = view.findViewById(R.id.loading);
        RequestManager.getInstance(context).get(
                JsonRequest.HOST + "m=Favorites&a=favlist&user_id=" + MainApp.getAppInstance().getUser_id() + "&index=" + nowpage, null,
                new RequestListener() {
                    @Override
                    public void onCompleted(int id, JSONObject response, String errorMsg, int errorNo) {
                        loadingView.setVisibility(View.GONE);
                        handlerLoader(response);
                    }

                    @Override
                    public void onProgress(int id, int progress, int max) {
                    }

                    @Override
                    public void onStart() {
                    }
                }, false, 0
        );
    }

    /**
     * Same request as loadBigPage without touching the loading view; both pull directions use it,
     * and isFoot tells handlerLoader whether to clear or append.
     */
    private void loadMorePage() {
        RequestManager.getInstance(context).get(
                JsonRequest.HOST + "m=Favorites&a=favlist&user_id=" + MainApp.getAppInstance().getUser_id() + "&index=" + nowpage, null,
                new RequestListener() {
                    @Override
                    public void onCompleted(int id, JSONObject response, String errorMsg, int errorNo) {
                        handlerLoader(response);
                    }

                    @Override
                    public void onProgress(int id, int progress, int max) {
                    }

                    @Override
                    public void onStart() {
                    }
                }, false, 0
        );
    }

    private void handlerLoader(JSONObject object) {
        // A null response only ends the pending refresh indicator and leaves the current list as
        // it is.
        if (object == null) {
            completeRefresh();
            return;
        }
        try {
            // Zero totals shows the empty layout, hides the manage icon and drops the adapter, so
            // the next successful load creates a fresh one.
            if (object.getInt("totals") == 0) {
                textNoLayout.setVisibility(View.VISIBLE);
                text_manage.setVisibility(View.GONE);
                listView.setAdapter(null);
                favAdapter = null;
                completeRefresh();
                return;
            }
            if (object.getInt("result") == 1) {
                // A header refresh clears the list first, so the offset-0 results replace the old
                // rows instead of being appended.
                if (isFoot == 1) {
                    favlist.clear();
                }

                info.setResult(object.getString("result"));
                info.setTotals(object.getString("totals"));
                info.setFlag(0);
                totalNum = object.getInt("totals");

                JSONArray jsonArray = object.getJSONArray("data");
                // A missing required key makes parseFavData throw JSONException, which is caught
                // at the end of this method and leaves any entries parsed so far in the list.
                for (int i = 0; i < jsonArray.length(); i++) {
                    favlist.add(parseFavData(jsonArray.getJSONObject(i)));
                }
                info.setData(favlist);

                // setDefOnFoot resets the footer after a header reload, since the list was rebuilt
                // from the start.
                if (isFoot == 1) {
                    mPullToRefreshView.onHeaderRefreshComplete();
                    mPullToRefreshView.setDefOnFoot();
                } else if (isFoot == 2) {
                    mPullToRefreshView.onFooterRefreshComplete();
                }
                isFoot = 0;
                nowpage = nowpage < 1 ? 0 : nowpage;
                // Example: a first response with 20 items sets nowpage to 20, so the next footer
                // request sends index=20; if that returns 10 more, nowpage becomes 30.
                nowpage = favlist.size();

                // The first successful load creates the adapter and swaps the empty layout for the
                // list; later loads only notify the existing adapter.
                if (favAdapter == null) {
                    favAdapter = new FavAdapter(getActivity(), info.getData(), textNoLayout, text_manage);
                    listView.setAdapter(favAdapter);
                    textNoLayout.setVisibility(View.GONE);
                    text_manage.setVisibility(View.VISIBLE);
                } else {
                    favAdapter.notifyDataSetChanged();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Keys up to saleType are required and throw if absent; cutPrice, skuSize and color are
     * optional and stay unset when missing or JSON null.
     */
    private FavData parseFavData(JSONObject json) throws JSONException {
        FavData fd = new FavData();
        fd.setCollect_id(json.getString("collectId"));
        fd.setGoods_id(json.getString("goodsId"));
        fd.setUser_id(json.getString("userId"));
        fd.setGood_name(json.getString("name"));
        fd.setGood_thumb(json.getString("img120url"));
        fd.setShopPrice(json.getString("shopPrice"));
        fd.setPrice(json.getString("crazyPrice"));
        fd.setStatus_text(json.getString("statusText"));
        fd.setSaleType(json.getInt("saleType"));
        if(!json.isNull("cutPrice")){
            fd.setCutPrice(json.getString("cutPrice"));
        }
        if(!json.isNull("skuSize")){
            fd.setSkuSize(json.getString("skuSize"));
        }
        if(!json.isNull("color")){
            fd.setColor(json.getString("color"));
        }

        // If "attr" is missing, attr stays null and the getString calls below throw, which the
        // catch-all blocks absorb, so the attribute color and size stay unset.
        JSONObject attr = null;
        try {
            attr = json.getJSONObject("attr");
        } catch (JSONException exception) {

        }
        try {
            fd.setAttr_color(attr.getString("color"));
        } catch (Exception ex) {
        }

        try {
            fd.setAttr_skuSize(attr.getString("skuSize"));
        } catch (Exception ex) {
        }

        // dsg is the goods data the item click hands to MainApp for the detail screen.
        fd.dsg = ParseJsonData.parseDataGoodsItem(json);
        return fd;
    }

    /**
     * Called on paths that end a load without new rows, so the indicator of whichever pull started
     * it stops and isFoot returns to 0.
     */
    private void completeRefresh() {
        if (isFoot == 1) {
            mPullToRefreshView.onHeaderRefreshComplete();
        } else if (isFoot == 2) {
            mPullToRefreshView.onFooterRefreshComplete();
        }
        isFoot = 0;
    }

    /**
     * Full reload from offset 0 used after a delete: it builds a new favlist and a new adapter
     * instead of appending, also records the response's nowpage in info, and leaves isFoot
     * unchanged.
     */
    private void getfavlist() {
        final View loadingView = view.findViewById(R.id.loading);
        RequestManager.getInstance(context).get(JsonRequest.HOST + "m=Favorites&a=favlist&user_id=" + MainApp.getAppInstance().getUser_id() + "&index=0",
                new RequestListener() {
                    @Override
                    public void onCompleted(int id, JSONObject response, String errorMsg, int errorNo) {
                        loadingView.setVisibility(View.GONE);
                        if (response == null) {
                            return;
                        }
                        try {
                            if (response.getInt("totals") == 0) {
                                textNoLayout.setVisibility(View.VISIBLE);
                                text_manage.setVisibility(View.GONE);
                                listView.setAdapter(null);
                                favAdapter = null;
                                return;
                            }
                            if (response.getInt("result") == 1) {
                                info.setResult(response.getString("result"));
                                // info's nowpage is set here from the response, while the nowpage
                                // field used for requests is set to the item count below.
                                info.setNowpage(response.getString("nowpage"));
                                info.setTotals(response.getString("totals"));
                                info.setFlag(0);
                                favlist = new ArrayList<FavData>();

                                JSONArray jsonArray = response.getJSONArray("data");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    favlist.add(parseFavData(jsonArray.getJSONObject(i)));
                                }
                                info.setData(favlist);
                                totalNum = response.getInt("totals");
                                nowpage = favlist.size();
                                favAdapter = new FavAdapter(getActivity(), info.getData(), textNoLayout, text_manage);
                                listView.setAdapter(favAdapter);
                                text_manage.setVisibility(View.VISIBLE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onProgress(int id, int progress, int max) {
                    }

                    @Override
                    public void onStart() {
                    }
                }, 0
        );
    }

    /**
     * The server message is toasted whether the delete succeeded or not; on result 1 the rows are
     * cleared and redrawn at once, then getfavlist fills them again.
     */
    private void CancelFavorites(String mGoods_id, String mUser_id) {
        RequestManager.getInstance(context).get(JsonRequest.HOST + "m=Favorites&a=del&goods_id=" + mGoods_id + "&user_id=" + mUser_id,
                new RequestListener() {
                    @Override
                    public void onCompleted(int id, JSONObject response, String errorMsg, int errorNo) {
                        if (response != null) {
                            try {
                                int result = response.getInt("result");
                                String content = response.getString("message");
                                if (result == 1) {
                                    favlist.clear();
                                    favAdapter.notifyDataSetChanged();
                                    getfavlist();
                                }
                                Toast.makeText(context, content, Toast.LENGTH_SHORT).show();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onProgress(int id, int progress, int max) {
                    }

                    @Override
                    public void onStart() {
                    }
                }, 0
        );
    }

    @Override
    public boolean isCanRefresh() {
        // Example: totals 25 with 20 loaded returns true and allows a footer load; with 25 of 25
        // loaded it returns false.
        return totalNum > favlist.size();
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // 2 marks a footer load, so handlerLoader appends the results and completes the footer
        // indicator.
        isFoot = 2;
        loadMorePage();
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // 1 marks a header load; with the offset reset to 0, handlerLoader clears the list and
        // completes the header indicator.
        isFoot = 1; // 强制初始化
        nowpage = 0;
        loadMorePage();
    }

    @Override
    public void notifyDeleteStatusChange() {
        // Same toggle as the manage icon, but shown on the activity's action button; both read and
        // flip the shared change flag, so they stay in step.
        btnAction.setVisibility(View.VISIBLE);
        txtAction.setVisibility(View.GONE);
        if (0 == change) {
            btnAction.setImageResource(R.drawable.img_back);
            if (favAdapter != null) {
                favAdapter.setIsRecyleBack(true);
            }
            change = 1;
        } else {
            btnAction.setImageResource(R.drawable.collection_del);
            if (favAdapter != null) {
                favAdapter.setIsRecyleBack(false);
            }
            change = 0;
        }
        if (favAdapter != null){
            favAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void notifyTabSelectChange() {
        // On a tab switch the activity button's icon is only matched to the current mode, without
        // toggling: normal mode shows the delete icon, recycle mode shows the back icon.
        btnAction.setVisibility(View.VISIBLE);
        txtAction.setVisibility(View.GONE);
        if (0 == change) {
            btnAction.setImageResource(R.drawable.collection_del);
        } else {
            btnAction.setImageResource(R.drawable.img_back);
        }
    }
}
