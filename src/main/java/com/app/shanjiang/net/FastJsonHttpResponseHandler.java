/*
 * Turns a UTF-8 response body into an object of the given class with fastjson and hands it to the
 * subclass's typed onSuccess. An optional dialog and load view are shown in onStart and hidden
 * through LoadViewHelper once parsing works. Parse errors and HTTP failures both end in the string
 * onFailure, which logs, hides the dialog and turns the load view into a retry page whose tap
 * calls onFailureClick.
 */
package com.app.shanjiang.net;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.app.shanjiang.http.LoadViewHelper;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.orhanobut.logger.Logger;

import java.nio.charset.StandardCharsets;

import org.apache.http.Header;

/**
 * Parses the JSON body into T with fastjson. A dialog is shown while the request runs; a loading
 * view is shown too and, on failure, becomes the retry page that calls onFailureClick.
 */
public abstract class FastJsonHttpResponseHandler<T> extends AsyncHttpResponseHandler {
    protected Context mContext;
    /**
     * Target class for JSON.parseObject; generic types are erased at run time, so the class has to
     * be passed in.
     */
    private final Class<T> clazz;
    private Dialog mDialog;
    private View mLoadView;

    public FastJsonHttpResponseHandler(Context context, Class<T> clazz) {
        this.mContext = context;
        this.clazz = clazz;
    }

    /**
     * Sets only the dialog; the load view stays null, and onStart checks each for null.
     */
    public FastJsonHttpResponseHandler(Context context, Class<T> clazz, Dialog dialog) {
        this(context, clazz);
        this.mDialog = dialog;
    }

    /**
     * Sets only the load view; the dialog stays null.
     */
    public FastJsonHttpResponseHandler(Context context, Class<T> clazz, View loadView) {
        this(context, clazz);
        this.mLoadView = loadView;
    }

    @Override
    public void onStart() {
        // Not shown again if already visible, and never over a finishing activity, where showing a
        // window would fail.
        if (mDialog != null && !mDialog.isShowing()
                && !(mContext instanceof Activity && ((Activity) mContext).isFinishing())) {
            mDialog.show();
        }
        if (mLoadView != null) {
            // Removes a retry listener left by an earlier failure, so taps during the new request
            // no longer retry.
            mLoadView.setOnClickListener(null);
            mLoadView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        String body = responseBody == null ? "" : new String(responseBody, StandardCharsets.UTF_8);
        T result;
        try {
            // Any parse exception goes to the failure path with the original status code, so a 200
            // answer with bad JSON still shows the retry page.
            result = JSON.parseObject(body, clazz);
        } catch (Exception e) {
            onFailure(statusCode, headers, body, e);
            return;
        }
        // The loader is hidden only after a successful parse and before the subclass sees the
        // result.
        LoadViewHelper.hideLoadView(mLoadView, mDialog);
        onSuccess(statusCode, headers, result);
    }

    public abstract void onSuccess(int statusCode, Header[] headers, T response);

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        // Byte failures are passed on to the string overload, and parse failures go there as well,
        // so subclasses override that one to see every failure.
        onFailure(statusCode, headers, responseBody == null ? null : new String(responseBody, StandardCharsets.UTF_8), error);
    }

    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable error) {
        Logger.e("request failed " + statusCode + ": " + error);
        // The load view is passed as null so it stays up for showFailurePage, which reuses it as
        // the retry page.
        LoadViewHelper.hideLoadView(null, mDialog);
        LoadViewHelper.showFailurePage(mContext, mLoadView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The default onFailureClick does nothing, so retry only works in subclasses that
                // override it.
                onFailureClick();
            }
        });
    }

    /** Retry tapped on the failure page. */
    public void onFailureClick() {
    }
}
