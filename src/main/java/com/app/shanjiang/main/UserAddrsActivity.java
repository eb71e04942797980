/*
 * Shows the user's delivery addresses loaded from the server and lets the user pick, add, edit or
 * delete one. Each address is a HashMap of strings whose snake_case keys are copied from the
 * response's camelCase fields. That same list object is shared with AddressAdapter, so a removal
 * in a row's delete handler changes the activity's list directly. Add and edit both open
 * UserAddressDetailActivity with request code 200, and an OK result triggers a full reload.
 * Picking an address marks it default on the server, then returns addressId plus a four-string
 * addressInfo array as this activity's result.
 */
package com.app.shanjiang.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.galnovel.statistics.http.RequestParams;
import com.app.shanjiang.R;
import com.app.shanjiang.model.BrandResponce;
import com.app.shanjiang.net.APIManager;
import com.app.shanjiang.net.FastJsonHttpResponseHandler;
import com.app.shanjiang.net.JsonRequest;
import com.app.shanjiang.tool.Util;
import com.app.shanjiang.user.activity.UserAddressDetailActivity;
import com.loopj.android.http.tools.RequestListener;
import com.loopj.android.http.tools.RequestManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserAddrsActivity extends BaseActivity {

    /**
     * The same reference is passed to every AddressAdapter, so it is addsList inside the adapter.
     * addressList() only appends to it, so it must be cleared before a reload.
     */
    private List<HashMap<String, Object>> addressList;
    private ListView listview;
    private AddressAdapter addsAdapter;
    private ImageView text_no;
    Context context;
    /**
     * Holds the id of the address whose default flag was 1 in the last load, or of the address
     * most recently sent as default. The delete handler compares against it to decide whether a
     * new default must be chosen.
     */
    private String defautAddressId;
    /**
     * Comes from the caller's intent. It is read only in onActivityResult, to decide whether an
     * added or edited address should be passed back.
     */
    private String selectedAddressId;

    @Override
    protected void clearData() {
        addressList = null;
        addsAdapter = null;
        listview = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.useraddrs_view);
        ((TextView) findViewById(R.id.title_tv)).setText(getResources()
                .getString(R.string.address_list_title));
        listview = (ListView) findViewById(R.id.listView1);
        listview.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        text_no = (ImageView) findViewById(R.id.text_no);
        addressList = new ArrayList<HashMap<String, Object>>();

        // Read before the load starts, because onActivityResult depends on it.
        selectedAddressId = getIntent().getStringExtra("selectedAddressId");
        // The request is asynchronous, so the list stays empty and the adapter stays null until
        // the response arrives.
        addressList();

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The row redraws first. setDefaultAdress with fromClick=true then sends the
                // address as default and, on success, sets it as the result and finishes if the
                // caller passed isOrder.
                addsAdapter.notifyDataSetChanged();
                setDefaultAdress(position, true);
            }
        });
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Up to 9 stored addresses may be added; with 10 or more a toast is shown instead.
                // When the list is empty, set_default asks the detail screen to make the first
                // address the default.
                if (addressList.size() < 10) {
                    Intent intent = new Intent(UserAddrsActivity.this,
                            UserAddressDetailActivity.class);
                    intent.putExtra("add_address", true);
                    if (addressList.size() == 0) {
                        intent.putExtra("set_default", true);
                    }
                    // Request code 200 is shared with the edit action, so onActivityResult treats
                    // add and edit the same way.
                    startActivityForResult(intent, 200);
                } else {
                    Toast.makeText(context,
                            getString(R.string.max_address), Toast.LENGTH_LONG)
                            .show();
                }
            }
        });
    }

    /**
     * 设置默认地址
     */
    private void setDefaultAdress(final int position, final boolean fromClick) {
        // With nothing loaded, the result is still OK, but addressInfo is a plain empty string
        // rather than the four-string array built by setSelectedAddress.
        if (addressList == null || addressList.isEmpty()) {
            Intent intent = new Intent();
            intent.putExtra("addressInfo", "");
            setResult(Activity.RESULT_OK, intent);
            if (fromClick && getIntent().getBooleanExtra("isOrder", false)) {
                finish();
            }
            return;
        }
        // The position can be past the end after a delete. For example, deleting the default last
        // row of 3 at position 2 leaves size 2, so nothing is promoted.
        if (addressList.size() <= position) {
            return;
        }
        final HashMap<String, Object> map = addressList.get(position);
        // After a delete, the row now sitting at the deleted index is flagged default locally
        // before the server answers, so the next redraw shows it as current.
        if (!fromClick) {
            map.put("default", "1");
        }
        // Updated at once, before the request, so a later delete compares against the new id.
        defautAddressId = (String) map.get("address_id");
        // The edit request resends every stored field of the address with default=1 and country
        // fixed at 1. Each value goes through encodeParam first.
        String europeUrl = JsonRequest.HOST + "m=Address&a=edit&address_id="
                + encodeParam(map.get("address_id")) + "&user_id="
                + encodeParam(MainApp.getAppInstance().getUser_id()) + "&consignee="
                + encodeParam(map.get("consignee")) + "&country=1&province="
                + encodeParam(map.get("province")) + "&city=" + encodeParam(map.get("city"))
                + "&district=" + encodeParam(map.get("district")) + "&address="
                + encodeParam(map.get("address")) + "&zipcode=" + encodeParam(map.get("zipcode"))
                + "&mobile=" + encodeParam(map.get("mobile")) + "&best_time="
                + encodeParam(map.get("best_time")) + "&default=1";
        RequestManager.getInstance(context).get(europeUrl,
                null, new RequestListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onProgress(int bytesWritten, int totalSize, int percent) {
                    }

                    @Override
                    public void onCompleted(int statusCode, JSONObject response,
                                            String errorMsg, int errType) {
                        try {
                            // A null response leaves the activity result unchanged. Any local
                            // default flag set above stays as it is.
                            if (response == null) {
                                return;
                            }
                            // The result is set only after the server has answered.
                            setSelectedAddress(position);
                            if (fromClick) {
                                if (getIntent().getBooleanExtra("isOrder",
                                        false)) {
                                    finish();
                                }
                            } else {
                                if (addsAdapter != null) {
                                    addsAdapter.notifyDataSetChanged();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, false, 0);
    }

    /**
     * String.valueOf turns a missing map entry into the text "null" before it reaches
     * Util.getUTF8String.
     */
    private static String encodeParam(Object value) {
        return Util.getUTF8String(String.valueOf(value));
    }

    /**
     * Builds the caller's result: index 0 is the consignee, 1 is province, city, district and
     * street joined with no separators, 2 is the mobile and 3 is the best time. The activity is
     * not finished here.
     */
    private void setSelectedAddress(int position) {
        Intent intent = new Intent();
        HashMap<String, Object> addrMap = addressList.get(position);
        String city = addrMap.get("city_text").toString();
        // When Util.isEmpty reports the city text empty, the city is left out of the joined
        // address.
        if (Util.isEmpty(city)) {
            city = "";
        }
        String[] addressInfo = new String[4];
        addressInfo[0] = (String) addrMap.get("consignee");
        addressInfo[1] = (String) addrMap.get("province_text") + city
                + addrMap.get("district_text") + addrMap.get("address");
        addressInfo[2] = (String) addrMap.get("mobile");
        addressInfo[3] = (String) addrMap.get("best_time");
        intent.putExtra("addressId", (String) addrMap.get("address_id"));
        intent.putExtra("addressInfo", addressInfo);
        setResult(Activity.RESULT_OK, intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any OK return from the detail screen, after an add or an edit, reloads the whole list.
        if (requestCode == 200 && resultCode == Activity.RESULT_OK) {
            // The list is cleared first because addressList() only appends; without this, every
            // row would show twice.
            addressList.clear();
            updateAdapter();
            String addedAddrId = data.getStringExtra("addressId");
            if (!TextUtils.isEmpty(selectedAddressId)) {
                boolean setDefaultAddrs = data.getBooleanExtra("set_default",
                        false);
                // The address is forwarded only if the caller pre-selected one and either the
                // returned id matches it or the detail screen made this address the default. The
                // detail screen's own addressInfo array is passed through unchanged.
                if (selectedAddressId.equals(addedAddrId) || setDefaultAddrs) {
                    Intent intent = new Intent();
                    String[] addressInfo = data
                            .getStringArrayExtra("addressInfo");
                    intent.putExtra("addressId", addedAddrId);
                    intent.putExtra("addressInfo", addressInfo);
                    setResult(Activity.RESULT_OK, intent);
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 获取地址列表
     */
    private void addressList() {
        // The loading view stays visible until the response callback hides it.
        final View loadingView = findViewById(R.id.loading);
        loadingView.setVisibility(View.VISIBLE);
        // Only the first page of addresses is requested.
        String limit1 = APIManager.HTTPS
                + "m=Safe&a=addrlist&nowpage=1";
        RequestManager.getInstance(this).get(limit1,
                null, new RequestListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onProgress(int bytesWritten, int totalSize, int percent) {
                    }

                    @Override
                    public void onCompleted(int statusCode, JSONObject response,
                                            String errorMsg, int errType) {
                        // The loading view is hidden before any check, so it also disappears when
                        // the request fails.
                        loadingView.setVisibility(View.GONE);
                        try {
                            if (response == null) {
                                return;
                            }
                            // A totals value of 0 shows the empty image and removes the adapter. A
                            // result other than "1" leaves the list and adapter as they were.
                            int totals = response.getInt("totals");
                            if (totals == 0) {
                                text_no.setVisibility(View.VISIBLE);
                                listview.setAdapter(null);
                                return;
                            } else {
                                text_no.setVisibility(View.GONE);
                            }
                            String result = response.getString("result");
                            if ("1".equals(result)) {
                                JSONArray listArr = response.getJSONArray("data");
                                HashMap<String, Object> hashMap = null;
                                JSONObject jo = null;
                                // zipcode uses optString, so a missing zipcode becomes empty. Any
                                // other missing field throws JSONException, which ends parsing.
                                // Rows added before that stay in the list, but no adapter is
                                // created.
                                for (int a = 0; a < listArr.length(); a++) {
                                    hashMap = new HashMap<String, Object>();
                                    jo = listArr.getJSONObject(a);
                                    hashMap.put("address_id", jo.getString("addressId"));
                                    hashMap.put("user_id", jo.getString("userId"));
                                    hashMap.put("consignee", jo.getString("consignee"));
                                    hashMap.put("province", jo.getString("province"));
                                    hashMap.put("city", jo.getString("city"));
                                    hashMap.put("district", jo.getString("district"));
                                    hashMap.put("province_text", jo.getString("provinceText"));
                                    hashMap.put("city_text", jo.getString("cityText"));
                                    hashMap.put("district_text", jo.getString("districtText"));
                                    hashMap.put("address", jo.getString("address"));
                                    hashMap.put("zipcode", jo.optString("zipcode"));
                                    hashMap.put("mobile", jo.getString("mobile"));
                                    hashMap.put("best_time", jo.getString("bestTime"));// 配送时间
                                    hashMap.put("default", jo.getString("default"));// 是否默认
                                    // If several rows are flagged 1, the last one becomes
                                    // defautAddressId.
                                    if (Integer.valueOf(jo.getString("default").toString()) == 1) {
                                        defautAddressId = jo.getString("addressId");
                                    }
                                    addressList.add(hashMap);
                                }
                                // A new adapter is built on each load, but always over the same
                                // shared list.
                                addsAdapter = new AddressAdapter(context, addressList);
                                listview.setAdapter(addsAdapter);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, false, 0);
    }

    /**
     * Renders one row per shared map entry and handles the edit and delete actions for each row.
     * getItem returns null, so callers read rows by position from the list.
     */
    public class AddressAdapter extends BaseAdapter {
        LayoutInflater layoutInflater;
        Context context;
        List<HashMap<String, Object>> addsList;
        int flag;
        ImageView item_check;

        public AddressAdapter(Context context,
                              List<HashMap<String, Object>> addsList) {
            this.context = context;
            this.layoutInflater = LayoutInflater.from(context);
            this.addsList = addsList;
        }

        @Override
        public int getCount() {
            return addsList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView,
                            ViewGroup parent) {
            // A fresh row is inflated on every call, ignoring convertView. Each row's listeners
            // therefore capture the position from the draw that created them.
            convertView = layoutInflater.inflate(R.layout.address_item, null);
            final TextView chooseTv = (TextView) convertView
                    .findViewById(R.id.choose_iv);
            TextView nameTv = (TextView) convertView.findViewById(R.id.name_tv);
            TextView mobileTv = (TextView) convertView
                    .findViewById(R.id.mobile_tv);
            TextView fullAddressTv = (TextView) convertView
                    .findViewById(R.id.full_address_tv);
            TextView bestTimeTv = (TextView) convertView
                    .findViewById(R.id.best_time_tv);
            TextView editTv = (TextView) convertView.findViewById(R.id.edit_tv);
            TextView deleteTv = (TextView) convertView
                    .findViewById(R.id.delete_tv);
            // 是否默认
            if (Integer.valueOf(addsList.get(position).get("default")
                    .toString()) == 1) {
                // setCompoundDrawables draws a drawable only within the bounds already set on it,
                // so the bounds are set to the drawable's minimum size first.
                Drawable drawable = getResources().getDrawable(
                        R.drawable.comment_selecte);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                        drawable.getMinimumHeight());
                chooseTv.setCompoundDrawables(drawable, null, null, null);
                chooseTv.setText(R.string.current_address);
            } else {
                chooseTv.setText(R.string.set_current_address);
                Drawable drawable = getResources().getDrawable(
                        R.drawable.comment_noselecte);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                        drawable.getMinimumHeight());
                chooseTv.setCompoundDrawables(drawable, null, null, null);
            }
            final HashMap<String, Object> tmp = addsList.get(position);
            mobileTv.setText(tmp.get("mobile").toString());
            // Empty fields leave the text from the row layout in place.
            if (!Util.isEmpty(tmp.get("consignee").toString())) {
                nameTv.setText(String.format(
                        getResources().getString(R.string.reject_consignee),
                        tmp.get("consignee").toString()));
            }
            if (!Util.isEmpty(tmp.get("address").toString())) {
                String city = tmp.get("city_text").toString();
                if (Util.isEmpty(city)) {
                    city = "";
                } else {
                    city = tmp.get("city_text").toString();
                }
                // Parts are joined with no separator and then inserted into the address template
                // string.
                String detailAddress = tmp.get("province_text").toString()
                        + city + tmp.get("district_text").toString()
                        + tmp.get("address").toString();
                fullAddressTv.setText(String.format(
                        getResources().getString(R.string.reject_address),
                        detailAddress));
            }
            if (!Util.isEmpty(tmp.get("best_time").toString())) {
                bestTimeTv.setText(String.format(
                        getResources().getString(R.string.reject_best_time),
                        tmp.get("best_time").toString()));
            }
            // Editing reuses request code 200, so saving in the detail screen reloads the list.
            editTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 编辑
                    Intent intent = new Intent(context,
                            UserAddressDetailActivity.class);
                    intent.putExtra("address_id", addsList.get(position)
                            .get("address_id").toString());
                    startActivityForResult(intent, 200);
                }
            });
            deleteTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String delId = null;
                    // The index can be stale if the list shrank since this row was drawn. A stale
                    // index that is still in range removes whatever row is now at that index.
                    if (addsList.size() > position) {
                        delId = addsList.get(position).get("address_id")
                                .toString();
                        // The row is removed locally before the server call, and the list is
                        // refreshed at once so every row holds its current position.
                        addsList.remove(position);
                        notifyDataSetChanged();
                    }
                    // 列表已变化，该位置已无地址
                    if (delId == null) {
                        return;
                    }
                    // Once the last row is gone, the empty image is shown again.
                    if (addsList.size() == 0) {
                        text_no.setVisibility(View.VISIBLE);
                    }
                    // The delete request is sent without waiting for an answer. If the server
                    // fails, the local removal is not undone.
                    delAddress(delId);
                    // If the deleted row was the default, the row that moved into its place is
                    // promoted and sent to the server. For example, with A (default), B and C,
                    // deleting A at 0 makes B default. Deleting B at 1 instead sets A, at index 0,
                    // as the result.
                    if (delId.equals(defautAddressId)) {
                        setDefaultAdress(position, false);
                    } else if (addressList != null && !addressList.isEmpty()) {
                        setSelectedAddress(0);
                    }
                }
            });
            return convertView;
        }

        /**
         * 删除地址
         *
         * @param addressId
         */
        private void delAddress(String addressId) {
            // The id is appended as it is, without encodeParam.
            String delUrl = JsonRequest.HOST + "m=Address&a=del&address_id="
                    + addressId;
            JsonRequest.get(UserAddrsActivity.this, delUrl,
                    new FastJsonHttpResponseHandler(UserAddrsActivity.this,
                            BrandResponce.class) {
                        @Override
                        public void onSuccess(int i, Header[] headers, Object o) {
                            BrandResponce brandResponce = (BrandResponce) o;
                            handleSuccess(i, headers, brandResponce);
                        }

                        public void handleSuccess(int i, Header[] headers,
                                                  BrandResponce brandResponce) {
                            // Only a successful response shows the server's message and redraws.
                            // On failure nothing is shown and the row stays removed.
                            if (brandResponce != null && brandResponce.success()) {
                                Toast.makeText(AddressAdapter.this.context,
                                        brandResponce.getMessage(),
                                        Toast.LENGTH_SHORT).show();
                                AddressAdapter.this.notifyDataSetChanged();
                            }
                        }
                    });
        }
    }

    public void updateAdapter() {
        addressList();
    }

    @Override
    public String getCurrentPageCode() {
        // Builds a one-entry parameter set under the key page and returns its JSON text. The
        // parameters are cleared once serialized.
        RequestParams params = new RequestParams();
        params.put("page", "06000000000");
        String txt = params.formJsonString();
        params.clear();
        return txt;
    }


    // 编辑类型
    public enum EventType {
        /**
         * 编辑
         */
        EDIT,

        /**
         * 删除
         */
        DELETE,

    }
}
