/*
 * Extends the library BaseObserver with an optional error toast, loading dialog and failure view.
 * Each constructor sets at most one of these. On an error it may toast, closes the dialog, shows
 * the failure page with clicks routed to onFailureClick, and then calls onError. On data it hides
 * both the view and the dialog before calling onSuccess.
 */
package com.app.shanjiang.http;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.allen.library.base.BaseObserver;
import com.allen.library.utils.ToastUtils;

import io.reactivex.disposables.Disposable;

public abstract class CommonObserver<T> extends BaseObserver<T> {
    /**
     * Defaults to true, so errors show no toast unless the boolean constructor passes false.
     */
    private boolean mHideErrorMessage = true;
    private Dialog mLoadDialog;
    private View mLoadView;

    public CommonObserver(Context context) {
        super(context);
    }

    public CommonObserver(Context context, boolean hideErrorMessage) {
        super(context);
        mHideErrorMessage = hideErrorMessage;
    }

    public CommonObserver(Context context, Dialog loadDialog) {
        super(context);
        mLoadDialog = loadDialog;
    }

    public CommonObserver(Context context, View failLoadView) {
        super(context);
        mLoadView = failLoadView;
    }

    @Override
    protected boolean isHideToast() {
        return mHideErrorMessage;
    }

    /**
     * 错误返回提示
     */
    @Override
    public void doOnError(String error) {
        // An empty or null message is never toasted, even when toasts are enabled.
        if (!isHideToast() && !TextUtils.isEmpty(error)) {
            ToastUtils.showToast(error);
        }
        // The loading dialog is closed; the load view stays for the failure page.
        LoadViewHelper.hideLoadView(null, mLoadDialog);
        LoadViewHelper.showFailurePage(mContext, mLoadView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onFailureClick();
            }
        });
        onError(error);
    }

    protected void onError(String error) {
        //子类复写
    }

    public void onFailureClick() {
        //子类复写
    }

    /**
     * 数据处理回调方法
     *
     * @param data 对象
     */
    @Override
    public void doOnNext(T data) {
        // Both the load view and the dialog are hidden before onSuccess, so subclass code sees the
        // loading UI already gone.
        LoadViewHelper.hideLoadView(mLoadView, mLoadDialog);
        onSuccess(data);
    }

    protected abstract void onSuccess(T data);

    @Override
    public void doOnCompleted() {
        //子类复写
    }

    @Override
    public void doOnSubscribe(Disposable d) {
        //子类复写
    }
}
