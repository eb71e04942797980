/*
 * Backs the screen for adding or editing an address. The constructor reads the address id and the
 * default flag from the intent; when there is an id, it fetches the first page of addresses and
 * fills the form from the matching entry. Region choice runs as a chain of list dialogs, from
 * province to city to district, writing codes and names into the region array, and a separate
 * dialog fills the delivery time. saveAddressDetail checks the form in a fixed order, sends an add
 * or edit request, and hands the caller an intent holding the saved id and a summary.
 */
package com.app.shanjiang.user.viewmodel;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import com.app.shanjiang.R;
import com.app.shanjiang.databinding.ActivityUserAddressDetailBinding;
import com.app.shanjiang.model.AddressData;
import com.app.shanjiang.model.AddrlistResponce;
import com.app.shanjiang.model.BaseBean;
import com.app.shanjiang.net.APIManager;
import com.app.shanjiang.net.FastJsonHttpResponseHandler;
import com.app.shanjiang.net.JsonRequest;
import com.app.shanjiang.util.StringUtils;
import com.app.shanjiang.util.ToastUtils;
import com.app.shanjiang.viewmodel.BaseViewModel;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/** Adds or edits one delivery address: region and delivery-time pickers, checks, save. */
public class UserAddressDetailViewModel extends BaseViewModel<ActivityUserAddressDetailBinding> {
    /**
     * Null or empty means a new address: the add action is chosen, and both the loading and the
     * address_id parameter are skipped.
     */
    private final String addressId;
    /** Codes then names of the chosen province, city and district. */
    private final String[] region = new String[6];
    /**
     * Shown while a save runs and kept here so that both response callbacks and onDestroy can
     * close it.
     */
    private ProgressDialog progressDialog;

    /**
     * Receives the result intent after a successful save; it is not called when the save fails.
     */
    public interface SaveAddressDetailCallback {
        void callback(Intent intent);
    }

    public static class SaveResponce extends BaseBean {
        public String addressId;
    }

    public UserAddressDetailViewModel(ActivityUserAddressDetailBinding binding, Intent intent) {
        super(binding);
        addressId = intent.getStringExtra("address_id");
        // The caller's default flag is applied first; a loaded address later overrides it.
        binding.defaultCb.setChecked(intent.getBooleanExtra("set_default", false));
        if (!TextUtils.isEmpty(addressId)) {
            loadAddress();
        }
    }

    private void loadAddress() {
        JsonRequest.get(mContext, APIManager.HTTPS + "m=Safe&a=addrlist&nowpage=1",
                new FastJsonHttpResponseHandler<AddrlistResponce>(mContext, AddrlistResponce.class) {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, AddrlistResponce response) {
                        if (response == null || response.getData() == null) {
                            return;
                        }
                        for (AddressData data : response.getData()) {
                            // addressId is non-empty here, because loading starts only then, so
                            // equals cannot throw. A matching entry fills the form.
                            if (addressId.equals(data.getAddressId())) {
                                showAddress(data);
                            }
                        }
                    }
                });
    }

    private void showAddress(AddressData data) {
        binding.consigneeEt.setText(data.getConsignee());
        binding.mobileEt.setText(data.getMobile());
        binding.addressEt.setText(data.getAddress());
        binding.deliveryTimeViewTv.setText(data.getBestTime());
        // The default box is ticked only when the server field is exactly "1".
        binding.defaultCb.setChecked("1".equals(data.getDefaultAddress()));
        setRegion(0, data.getProvince(), data.getProvinceText());
        setRegion(1, data.getCity(), data.getCityText());
        setRegion(2, data.getDistrict(), data.getDistrictText());
    }

    /**
     * Stores the code at index level and the name at level + 3, then clears every deeper level so
     * that a new province cannot keep an old city or district. For example, setRegion(1, code,
     * name) fills indices 1 and 4 and clears 2 and 5. The label then joins the non-null names at
     * indices 3 to 5 in order.
     */
    private void setRegion(int level, String code, String name) {
        region[level] = code;
        region[level + 3] = name;
        for (int i = level + 1; i < 3; i++) {
            region[i] = null;
            region[i + 3] = null;
        }
        StringBuilder text = new StringBuilder();
        for (int i = 3; i < 6; i++) {
            if (region[i] != null) {
                text.append(region[i]);
            }
        }
        binding.regionChooseTv.setText(text);
    }

    /** Province, then city, then district; each list holds the codes one level under the last choice. */
    public void openChooseAreaDialog() {
        // Starts at level 0 with an empty parent, which every code starts with, so all
        // two-character province codes qualify.
        chooseRegion(0, "");
    }

    private void chooseRegion(final int level, String parent) {
        final List<String[]> options = new ArrayList<>();
        for (String item : mContext.getResources().getStringArray(R.array.region_items)) {
            String[] pair = item.split(",");
            // Each entry is split on a comma into a code and a name. Level n keeps the codes of
            // length 2 * (n + 1) that start with the parent code; for example, level 1 with parent
            // "11" keeps four-character codes that begin with "11".
            if (pair[0].length() == 2 * (level + 1) && pair[0].startsWith(parent)) {
                options.add(pair);
            }
        }
        // When there are no children, no dialog opens and the chain stops, keeping the choices
        // made so far.
        if (options.isEmpty()) {
            return;
        }
        String[] names = new String[options.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = options.get(i)[1];
        }
        new AlertDialog.Builder(mContext).setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String[] pair = options.get(which);
                setRegion(level, pair[0], pair[1]);
                // Picking a province or a city opens the next level at once; picking a district
                // ends the chain.
                if (level < 2) {
                    chooseRegion(level + 1, pair[0]);
                }
            }
        }).show();
    }

    public void showBestTimeDialog() {
        final String[] times = mContext.getResources().getStringArray(R.array.best_time_items);
        new AlertDialog.Builder(mContext).setItems(times, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The chosen label goes straight into the view that save later reads.
                binding.deliveryTimeViewTv.setText(times[which]);
            }
        }).show();
    }

    public void saveAddressDetail(final SaveAddressDetailCallback callback) {
        final String consignee = binding.consigneeEt.getText().toString().trim();
        final String mobile = binding.mobileEt.getText().toString().trim();
        final String address = binding.addressEt.getText().toString().trim();
        // Not trimmed, and no check covers it, so it may be sent empty.
        final String bestTime = binding.deliveryTimeViewTv.getText().toString();
        final boolean isDefault = binding.defaultCb.isChecked();
        // Checks run in this order, and only the first one that fails is toasted.
        if (consignee.isEmpty()) {
            ToastUtils.showToast("请填写收货人");
        } else if (!StringUtils.isPhoneNum(mobile)) {
            ToastUtils.showToast("请填写正确的手机号");
        } else if (region[2] == null) {
            ToastUtils.showToast("请选择所在地区");
        } else if (address.isEmpty()) {
            ToastUtils.showToast("请填写详细地址");
        } else {
            RequestParams params = new RequestParams();
            if (!TextUtils.isEmpty(addressId)) {
                params.put("address_id", addressId);
            }
            params.put("consignee", consignee);
            params.put("country", "1");
            params.put("province", region[0]);
            params.put("city", region[1]);
            params.put("district", region[2]);
            params.put("province_text", region[3]);
            params.put("city_text", region[4]);
            params.put("district_text", region[5]);
            params.put("address", address);
            params.put("mobile", mobile);
            params.put("best_time", bestTime);
            params.put("default", isDefault ? "1" : "0");
            // Shown right before sending; onSuccess and onFailure both dismiss it.
            progressDialog = ProgressDialog.show(mContext, null, "保存中…");
            String action = TextUtils.isEmpty(addressId) ? "add" : "edit";
            JsonRequest.get(mContext, JsonRequest.HOST + "m=Address&a=" + action, params,
                    new FastJsonHttpResponseHandler<SaveResponce>(mContext, SaveResponce.class) {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, SaveResponce response) {
                            progressDialogDismiss();
                            // A null response toasts a fixed text, and a failed one toasts the
                            // server's message.
                            if (response == null || !response.success()) {
                                ToastUtils.showToast(response == null ? "保存失败" : response.getMessage());
                                return;
                            }
                            Intent intent = new Intent();
                            intent.putExtra("addressId", response.addressId);
                            // The summary array holds, in order, the consignee, the region names
                            // joined to the detail address, the mobile and the delivery time.
                            intent.putExtra("addressInfo", new String[]{consignee, region[3] + region[4] + region[5] + address, mobile, bestTime});
                            intent.putExtra("set_default", isDefault);
                            callback.callback(intent);
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable error) {
                            // The dialog closes before the parent handler runs its own failure
                            // handling.
                            progressDialogDismiss();
                            super.onFailure(statusCode, headers, responseString, error);
                        }
                    });
        }
    }

    public void progressDialogDismiss() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Closes any save dialog and cancels the requests made with this context.
     */
    public void onDestroy() {
        progressDialogDismiss();
        JsonRequest.cancelRequest(mContext);
    }
}
