/*
 * Shows all brands in an alphabetically grouped sticky-header list with a letter side bar.
 * onCreate prepares the pinyin parser and comparator; the first onCreateView inflates the layout,
 * wires listeners and requests the brand list, while later calls detach and return the cached view
 * without reloading. On success each brand becomes a SortModel tagged with the uppercase first
 * letter of its pinyin, or "#", is sorted, and goes to StickyLvAdapter, whose side bar entries
 * fill the SideBar. Tapping a brand opens SpecialGoodsActivity with that brand's id and name.
 */
package com.app.shanjiang.main;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.app.shanjiang.R;
import com.app.shanjiang.main.frame.ContentFragment;
import com.app.shanjiang.model.AllBrandResponce;
import com.app.shanjiang.net.FastJsonHttpResponseHandler;
import com.app.shanjiang.net.JsonRequest;
import com.app.shanjiang.sortview.CharacterParser;
import com.app.shanjiang.sortview.PinyinComparator;
import com.app.shanjiang.sortview.SideBar;
import com.app.shanjiang.sortview.SideBarEntity;
import com.app.shanjiang.sortview.SortModel;
import com.app.shanjiang.stickylistview.StickyListHeadersListView;
import com.app.shanjiang.stickylistview.StickyLvAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.http.Header;

/**
 * 品牌墙首页
 */
@SuppressLint("DefaultLocale")
public class BrandWallFragment extends ContentFragment implements View.OnTouchListener, StickyListHeadersListView.OnHeaderClickListener,
        StickyListHeadersListView.OnStickyHeaderChangedListener,
        StickyListHeadersListView.OnStickyHeaderOffsetChangedListener {

    private StickyListHeadersListView sortListView;
    private SideBar sideBar;
    private TextView dialog;
    private StickyLvAdapter stickyLvAdapter;

    private CharacterParser characterParser;
    /**
     * Brands with their section letters, sorted by the pinyin comparator; this is the adapter's
     * data once a load succeeds.
     */
    private List<SortModel> SourceDateList;
    /**
     * Raw brands converted from the response, before section letters are assigned.
     */
    private List<SortModel> bList;
    private PinyinComparator pinyinComparator;
    View view;

    /**
     * Loading view handed to the response handler, which uses it while the request runs and for
     * retry on failure.
     */
    View layoutLoading;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The view is built once and kept across onCreateView calls, so the brand request is only
        // sent the first time.
        if (view == null) {
            view = inflater.inflate(R.layout.brand_view, container, false);
        } else {
            // A cached view can still belong to the previous container, and a view that already
            // has a parent cannot be added again, so it is detached first.
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
            return view;
        }

        initView(view);
        initListener();
        // Must follow initView, which looks up both the side bar and the dialog text view.
        sideBar.setTextView(dialog);
        loadBrandData();
        return view;
    }

    private void initView(View view) {
        sideBar = (SideBar) view.findViewById(R.id.sidrbar);
        dialog = (TextView) view.findViewById(R.id.dialog);
        sortListView = (StickyListHeadersListView) view.findViewById(R.id.country_lvcountry);
    }

    private void initListener() {

        sortListView.setOnHeaderClickListener(this);
        sortListView.setOnStickyHeaderChangedListener(this);
        sortListView.setOnStickyHeaderOffsetChangedListener(this);
        sortListView.setDrawingListUnderStickyHeader(true);
        sortListView.setAreHeadersSticky(true);
        // onTouch returns false, so the list still handles scrolling and clicks normally.
        sortListView.setOnTouchListener(this);

        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String position) {
                // The side bar passes the target as a string, which is parsed into the list
                // position to jump to.
                sortListView.setSelection(Integer.parseInt(position));
            }
        });

        sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //加入参数，区分方法调用来源
                Intent intent = new Intent(getActivity(), SpecialGoodsActivity.class);
                intent.putExtra("fromType", "品牌墙");
                intent.putExtra("SpecialGoodsActivity_isBrand", true);
                // Positions index the adapter directly; the adapter only exists after a successful
                // load, so clicks before that have no items to hit.
                intent.putExtra("SpecialGoodsActivity_gsId", ((SortModel) stickyLvAdapter.getItem(position)).getId());
                intent.putExtra("SpecialGoodsActivity_title", ((SortModel) stickyLvAdapter.getItem(position)).getName());
                // If SpecialGoodsActivity is already on top, it is reused instead of stacking a
                // new copy.
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                FragmentActivity activity = getActivity();
                activity.startActivity(intent);
            }
        });
    }

    @SuppressLint("DefaultLocale")
    private List<SortModel> filledData(List<SortModel> listDate) {
        List<SortModel> mSortList = new ArrayList<SortModel>();

        for (int i = 0; i < listDate.size(); i++) {
            SortModel sortModel = new SortModel();
            sortModel.setId(listDate.get(i).getId());
            sortModel.setName(listDate.get(i).getName());
            sortModel.setBrandIcon(listDate.get(i).getBrandIcon());

            // 汉字转换成拼音
            String selling = characterParser.getSelling(listDate.get(i).getName());
            // Only the first character of the pinyin decides the section; uppercasing makes
            // lowercase pinyin match the A to Z test below.
            String sortString = selling.substring(0, 1).toUpperCase();

            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                sortModel.setSortLetters(sortString.toUpperCase());
            } else {
                sortModel.setSortLetters("#");
            }

            mSortList.add(sortModel);
        }
        return mSortList;
    }

    /**
     * 根据输入的值过滤数据并排序
     */
    private void filterData(String filterStr) {
        List<SortModel> filterDateList = new ArrayList<SortModel>();

        if (TextUtils.isEmpty(filterStr)) {
            filterDateList = SourceDateList;
        } else {
            filterDateList.clear();
            for (SortModel sortModel : SourceDateList) {
                String name = sortModel.getName();
                if (name.indexOf(filterStr.toString()) != -1 || characterParser.getSelling(name).startsWith(filterStr.toString())) {
                    filterDateList.add(sortModel);
                }
            }
        }

        Collections.sort(filterDateList, pinyinComparator);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void loadBrandData() {
        layoutLoading = view.findViewById(R.id.loading);

        StringBuffer sBuffer = new StringBuffer();
        sBuffer.append(JsonRequest.HOST);
        // The request URL is JsonRequest.HOST followed by the allBrand query.
        sBuffer.append("m=Goods&a=allBrand");
        JsonRequest.get(getActivity(), sBuffer.toString(), new FastJsonHttpResponseHandler<AllBrandResponce>(getActivity(), AllBrandResponce.class, layoutLoading) {
            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  AllBrandResponce rootData) {
                handleResponse(statusCode, headers, rootData);
            }

            @Override
            public void onFailureClick() {
                // Tapping retry on the failure view sends the same request again.
                loadBrandData();
            }

            public void handleResponse(int statusCode, Header[] headers,
                                       AllBrandResponce rootData) {
                // A null or unsuccessful response leaves the list, adapter and side bar as they
                // were.
                if (rootData == null || !rootData.success()) return;
                // 将数据填充到SortModel中
                bList = new ArrayList<SortModel>();
                for (int i = 0; i < rootData.getData().size(); i++) {
                    AllBrandResponce.AllBrandData model = (AllBrandResponce.AllBrandData) rootData.getData().get(i);
                    SortModel sortModel = new SortModel();
                    sortModel.setId(model.getBrandId());
                    sortModel.setName(model.getBrandName());
                    sortModel.setBrandIcon(model.getBrandIcon());
                    bList.add(sortModel);
                }

                SourceDateList = filledData(bList);
                // 根据a-z进行排序源数据
                Collections.sort(SourceDateList, pinyinComparator);
                // The fragment may be detached by the time the response arrives; the sorted data
                // is still kept, but no adapter is built without an activity.
                if (getActivity() == null) {
                    return;
                }
                stickyLvAdapter = new StickyLvAdapter(getActivity(), SourceDateList);
                sortListView.setAdapter(stickyLvAdapter);
                // The side bar entries come from the adapter, so they match the sorted list's
                // sections, and the bar is made visible only once they are set.
                List<SideBarEntity> list = stickyLvAdapter.getSideBarList();
                sideBar.updadeData(list);
                sideBar.setVisibility(View.VISIBLE);
            }

        });
    }

    @Override
    public void onHeaderClick(StickyListHeadersListView l, View header, int itemPosition, long headerId,
                              boolean currentlySticky) {
    }

    @Override
    public void onStickyHeaderChanged(StickyListHeadersListView l, View header, int itemPosition, long headerId) {
    }

    @Override
    public void onStickyHeaderOffsetChanged(StickyListHeadersListView l, View header, int offset) {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
