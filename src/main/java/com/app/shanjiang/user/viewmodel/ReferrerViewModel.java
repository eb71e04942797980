package com.app.shanjiang.user.viewmodel;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.app.shanjiang.R;
import com.app.shanjiang.databinding.ActivityReferrerBinding;
import com.app.shanjiang.model.BaseBean;
import com.app.shanjiang.net.APIManager;
import com.app.shanjiang.net.FastJsonHttpResponseHandler;
import com.app.shanjiang.net.JsonRequest;
import com.app.shanjiang.ui.CustomDialog;
import com.app.shanjiang.util.StringUtils;
import com.app.shanjiang.util.ToastUtils;
import com.app.shanjiang.viewmodel.BaseViewModel;

import org.apache.http.Header;

//推荐人
public class ReferrerViewModel extends BaseViewModel<ActivityReferrerBinding> {
    private Activity mActivity;
    private Dialog mReferrerPhoneDialog;
    private ActivityReferrerBinding mBinding;

    public ReferrerViewModel(ActivityReferrerBinding binding) {
        super(binding);
        this.mBinding = binding;
        this.mActivity = (Activity) mBinding.getRoot().getContext();
    }

    public void checkReferrerPhone() {
        final String phone = mBinding.referrerEt.getText().toString();
        if (StringUtils.isEmpty(phone)) {
            ToastUtils.showToast(mActivity.getString(R.string.not_empty_phone));
        } else if (StringUtils.isPhoneNum(phone)) {
            if (mReferrerPhoneDialog == null) {
                mReferrerPhoneDialog = new CustomDialog(mActivity, R.style.dialog);
                mReferrerPhoneDialog.setContentView(R.layout.custom_dialog);
                mReferrerPhoneDialog.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mReferrerPhoneDialog.dismiss();
                    }
                });
            }
            TextView textView = (TextView) mReferrerPhoneDialog.findViewById(R.id.txt_content);
            textView.setText(String.format(mActivity.getString(R.string.add_recommend_people_hint), phone));
            mReferrerPhoneDialog.findViewById(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    addReferrer(phone);
                    mReferrerPhoneDialog.dismiss();
                }
            });
            mReferrerPhoneDialog.show();
        } else {
            ToastUtils.showToast(mActivity.getString(R.string.input_phonenum_hint));
        }

    }

    public void addReferrer(String phone) {
        //Safe&a=referrerMobile	添加推荐人
        String url = APIManager.HTTPS + "m=Safe&a=referrerMobile&phone_no=" + phone;
        JsonRequest.get(mActivity, url, new FastJsonHttpResponseHandler<BaseBean>(mActivity, BaseBean.class) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, BaseBean baseBean) {
                handleReferrerResult(statusCode, headers, baseBean);
            }

            public void handleReferrerResult(int statusCode, Header[] headers, BaseBean baseBean) {
                if (baseBean != null) {
                    if (baseBean.success()) {
                        mActivity.setResult(Activity.RESULT_OK, new Intent());
                        mActivity.finish();
                    }
                    ToastUtils.showToast(baseBean.getMessage());
                }
            }
        });
    }
}
