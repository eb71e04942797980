/*
 * Collects a feedback report: the user picks one category from a grid built from a string array,
 * writes text, can add a QQ number and a phone number, and can attach orders chosen on another
 * screen. Submitting checks these inputs in a fixed order and sends them as query parameters of
 * one GET request; a successful reply closes the screen. The fields typeId and mSelectOrderList
 * are shared state that drive the checks, the request and isEdit, which decides whether leaving
 * asks for confirmation. Categories "1" to "3" make an order required by showing mTvMustSelect,
 * whose visibility doSubmit then reads.
 */
package com.app.shanjiang.main;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galnovel.statistics.http.RequestParams;
import com.app.shanjiang.R;
import com.app.shanjiang.adapter.BaseAdapterHelper;
import com.app.shanjiang.adapter.QuickAdapter;
import com.app.shanjiang.model.BaseResponce;
import com.app.shanjiang.net.FastJsonHttpResponseHandler;
import com.app.shanjiang.net.JsonRequest;
import com.app.shanjiang.order.adapter.ProblemOrderSelectAdapter;
import com.app.shanjiang.order.model.OrderGoodsModel;
import com.app.shanjiang.order.model.OrderListDataModel;
import com.app.shanjiang.tool.Util;
import com.app.shanjiang.ui.CustomDialog;
import com.app.shanjiang.user.activity.ProblemOrderActivity;
import com.app.shanjiang.user.model.FeedBackTypeModel;
import com.app.shanjiang.util.StringUtils;
import com.app.shanjiang.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class FeedbackActivity extends SwipeBackBaseActivity implements View.OnClickListener {
    private EditText mContentEt, mQQEt, mPhontEt;
    private GridView mSuggestTypeGv;
    private QuickAdapter<FeedBackTypeModel> mTypeAdapter;

    /**
     * Id of the chosen category as a string, null until the user taps a grid item, and set only in
     * updaTypeStatus.
     */
    private String typeId;
    private RelativeLayout mSelectOrderLayout;
    /**
     * Orders returned by ProblemOrderActivity; the same list instance is handed to mOrderAdapter,
     * so it is cleared and refilled in place rather than replaced.
     */
    private List<OrderListDataModel> mSelectOrderList;
    private TextView mTvMustSelect;
    private ListView mOrderListView;
    private ProblemOrderSelectAdapter mOrderAdapter;
    /**
     * Becomes true only after a successful submission, after which doSubmit builds no further
     * requests.
     */
    private boolean isclick;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback);
        // Order matters: initView binds the views the later calls use, and setAdapter creates
        // mSelectOrderList, which isEdit and doSubmit read.
        initView();
        setListener();
        showTypeData();
        setAdapter();
    }

    private void setAdapter() {
        mSelectOrderList = new ArrayList<>();
        mOrderAdapter = new ProblemOrderSelectAdapter(this, mSelectOrderList);
        mOrderListView.setAdapter(mOrderAdapter);
    }

    private void showTypeData() {
        String[] strings = getResources().getStringArray(R.array.feedback_type_arr);
        final List<FeedBackTypeModel> typeList = new ArrayList<>();
        // Ids are 1-based positions, so an array of five names gives ids "1" to "5", with
        // strings[0] getting "1".
        for (int i = 1; i < strings.length + 1; i ++) {
            FeedBackTypeModel model = new FeedBackTypeModel(i + "", strings[i - 1]);
            typeList.add(model);
        }

        mTypeAdapter = new QuickAdapter<FeedBackTypeModel>(this, R.layout.item_feedback_type, typeList) {
            @Override
            protected void convert(BaseAdapterHelper helper, FeedBackTypeModel item) {
                helper.setText(R.id.type_name, item.getType());
                // The chosen item gets the selected background and every other item gets the
                // border, so the grid shows a single selection.
                helper.setBackgroundResources(R.id.type_name, item.isChoose() ? R.drawable.shape_bg_scene_select : R.drawable.order_detail_return_border);
            }
        };
        mSuggestTypeGv.setAdapter(mTypeAdapter);
        mSuggestTypeGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The hint's visibility doubles as the flag doSubmit reads to require an order;
                // for example, tapping the first item (id "1") shows it and tapping the fourth
                // hides it.
                if (typeList.get(position).getId().equals("1") || typeList.get(position).getId().equals("2") || typeList.get(position).getId().equals("3") ){
                    mTvMustSelect.setVisibility(View.VISIBLE);
                } else {
                    mTvMustSelect.setVisibility(View.GONE);
                }
                updaTypeStatus(typeList, position);
            }
        });
    }

    /**
     * Marks only the tapped position as chosen, clears all others, records that item's id in
     * typeId and redraws the grid.
     */
    private void updaTypeStatus(List<FeedBackTypeModel> typeList, int position) {
        for (int i = 0; i < typeList.size(); i ++) {
            if (i == position) {
                typeList.get(i).setChoose(true);
                typeId = typeList.get(i).getId();
            } else {
                typeList.get(i).setChoose(false);
            }
        }
        mTypeAdapter.notifyDataSetChanged();
    }

    private void initView() {
        ((TextView)findViewById(R.id.title_tv)).setText(getString(R.string.suggest));
        TextView tvRight = (TextView) findViewById(R.id.text_action);

        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("提交");

        mContentEt = (EditText) findViewById(R.id.edt_text);
        mSuggestTypeGv = (GridView) findViewById(R.id.suggest_type_gv);
        mQQEt = (EditText) findViewById(R.id.contact_QQ);
        mPhontEt = (EditText) findViewById(R.id.contact_phone);
        mSelectOrderLayout = (RelativeLayout) findViewById(R.id.rel_select_order);
        mTvMustSelect = (TextView) findViewById(R.id.tv_is_must);
        mOrderListView = (ListView) findViewById(R.id.order_select);

        mSelectOrderLayout.setOnClickListener(this);
    }

    private void setListener() {
        findViewById(R.id.btn_back).setOnClickListener(this);
        mContentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Fires only when the length is exactly 500, for example on the keystroke that
                // makes the 500th character, not on every change above it.
                if (s.length() == 500){
                    ToastUtils.showToast(getString(R.string.feedback_content_limit_hint));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Checks run in this order: category chosen, content not empty, content at least 2 characters,
     * QQ format if given, phone format if given, and an order if required; the first failure shows
     * a toast and returns without sending.
     */
    private void doSubmit() {
        String methodName = "m=Other"+ "&a=feedback" ;
        String qq = mQQEt.getText().toString();
        String mobile = mPhontEt.getText().toString();

        if(StringUtils.isEmpty(typeId)){
            ToastUtils.showToast(getString(R.string.please_choose_feedback_type));
            return;
        }
        if (mContentEt.getText().length() == 0) {
            Toast.makeText(this, "请填写反馈信息", Toast.LENGTH_SHORT).show();
            return;
        }
        if (mContentEt.getText().length() < 2) {
            Toast.makeText(this, "输入字数不低于2位", Toast.LENGTH_SHORT).show();
            return;
        }
        if(!StringUtils.isEmpty(qq) && !StringUtils.isQQNum(qq)){
            ToastUtils.showToast(getString(R.string.feedback_contact_match_hint));
            return;
        }
        if(!StringUtils.isEmpty(mobile) && !StringUtils.isPhoneNum(mobile)){
            ToastUtils.showToast(getString(R.string.feedback_contact_match_hint));
            return;
        }

        if (mTvMustSelect.getVisibility() == View.VISIBLE && mSelectOrderList.size() == 0) {
            ToastUtils.showToast("请选择问题订单");
            return;
        }

        // Order ids are joined with commas; each order's selected goods are joined with "|" and
        // the groups are separated by commas, so group positions line up with order ids. For
        // example, order A with goods 1 and 2 plus order B with goods 3 gives "A,B" and "1|2,3".
        StringBuilder ordIdSb = new StringBuilder();
        StringBuilder goodsIdSb = new StringBuilder();
        for (int i = 0; i < mSelectOrderList.size(); i ++) {
            OrderListDataModel orderListDataModel = mSelectOrderList.get(i);
            ordIdSb.append(orderListDataModel.getOrderId());
            if (i < mSelectOrderList.size() - 1) {
                ordIdSb.append(",");
            }

            int size = orderListDataModel.getSeleGoods().size();
            for (int j = 0; j < size; j ++) {
                OrderGoodsModel orderGoodsModel = orderListDataModel.getSeleGoods().get(j);
                goodsIdSb.append(orderGoodsModel.getGoodsId());
                if (j < size - 1) {
                    goodsIdSb.append("|");
                }
            }

            if (i < mSelectOrderList.size() - 1) {
                goodsIdSb.append(",");
            }
        }
        // Only the content goes through Util.getUTF8String; the other values are appended exactly
        // as typed.
        if(!isclick){
            methodName = JsonRequest.HOST + methodName + "&user_id="
                    + ((MainApp)getApplication()).getUser_id() + "&msg_content=" + Util.getUTF8String(mContentEt.getText().toString())
                    + "&opinion_type=" + typeId + "&qq=" + qq + "&mobile=" + mobile
                    + "&version=" + getVersionName() + "&orderIds=" + ordIdSb.toString() + "&goodsIds=" + goodsIdSb.toString();
            Log.e("model", "ordIds=" + ordIdSb.toString() + ",goodsId=" + goodsIdSb.toString());
            JsonRequest.get(this, methodName, new FastJsonHttpResponseHandler<BaseResponce>(this, BaseResponce.class) {
                @Override
                public void onSuccess(int statusCode, Header[] headers, BaseResponce response) {
                    // The server message is shown whether or not the call succeeded; only success
                    // sets isclick and closes the screen.
                    if (response != null){
                        Toast.makeText(FeedbackActivity.this, response.getMessage().toString(), Toast.LENGTH_SHORT).show();
                        if (response.success()){
                            isclick = true;
                            finish();
                        }
                    }
                }
            });
        }
    }

    /**
     * Looks up the package by its fixed name and returns its versionName, or null when the lookup
     * fails; string concatenation in doSubmit then writes that null as "null".
     */
    private String getVersionName() {
        PackageManager pm = getPackageManager();
        PackageInfo pi = null;
        try {
            pi = pm.getPackageInfo("com.app.shanjiang", 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return pi == null ? null : pi.versionName;
    }

    @Override
    public void onClick(View view) {
        // Every branch hides the soft keyboard after its action.
        switch (view.getId()) {
            case R.id.btn_back:
                // The back button only asks for confirmation when isEdit reports input; otherwise
                // it finishes at once.
                if (isEdit()) {
                    showDialog();
                } else {
                    finish();
                }
                hideKeyB();
                break;
            case R.id.text_action:
                doSubmit();
                hideKeyB();
                break;
            case R.id.rel_select_order:
                Intent intent = new Intent(this, ProblemOrderActivity.class);
                // Request code 123 is the one onActivityResult matches to read the selected
                // orders.
                startActivityForResult(intent, 123);
                hideKeyB();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The system back key follows the same rule as the on-screen back button.
        if (isEdit()) {
            showDialog();
        } else {
            super.onBackPressed();
        }
    }

    private void showDialog() {
        // Confirm finishes the activity and dismisses the dialog; cancel only dismisses it,
        // leaving the input as it was.
        final Dialog dialog = new CustomDialog(this, R.style.dialog);
        dialog.setContentView(R.layout.custom_dialog);
        TextView content = (TextView) dialog.findViewById(R.id.txt_content);
        content.setText(R.string.order_conform);
        dialog.show();
        dialog.findViewById(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Returns true if any input exists: a chosen category, content, QQ, phone or selected orders;
     * choosing a category alone is enough to trigger the confirmation dialog.
     */
    private boolean isEdit() {
        String qq = mQQEt.getText().toString();
        String mobile = mPhontEt.getText().toString();

        if(!StringUtils.isEmpty(typeId)){
            return true;
        }
        if (mContentEt.getText().length() != 0) {
            return true;
        }
        if(!StringUtils.isEmpty(qq)){
            return true;
        }
        if(!StringUtils.isEmpty(mobile)){
            return true;
        }

        if (mSelectOrderList.size() != 0) {
            return true;
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request 123 is handled; the list is cleared and refilled
        // from the "selectOrder" extra, so the adapter shows the latest selection rather than
        // adding to the earlier one.
        if (requestCode == 123 && resultCode == RESULT_OK) {

            ArrayList<OrderListDataModel> arrayList = (ArrayList<OrderListDataModel>) data.getSerializableExtra("selectOrder");
            int size = arrayList.size();
            mSelectOrderList.clear();
            if (size == 1) {
                mSelectOrderList.addAll(arrayList);
                mOrderAdapter.notifyDataSetChanged();
            } else {
                mSelectOrderList.addAll(arrayList);
                mOrderAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideKeyB();
    }

    @Override
    public String getCurrentPageCode() {
        RequestParams params = new RequestParams();
        params.put("page", "06300000000");
        String result = params.formJsonString();
        params.clear();
        return result;
    }

    /**
     * Uses the content field's window token to close the soft keyboard; it is called on every
     * click path and in onDestroy.
     */
    void hideKeyB(){
        InputMethodManager imm = (InputMethodManager) this.getSystemService(this.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mContentEt.getWindowToken(), 0);
    }
}
