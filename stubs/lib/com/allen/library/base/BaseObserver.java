// Stand-in for the RxHttpUtils library (com.allen.library, not served): an Observer that turns errors into a readable message for doOnError.
package com.allen.library.base;

import android.content.Context;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import retrofit2.HttpException;

public abstract class BaseObserver<T> implements Observer<T> {
    protected Context mContext;

    public BaseObserver(Context context) {
        mContext = context;
    }

    /** Subclasses show the doOnError message as a toast unless this returns true. */
    protected boolean isHideToast() {
        return false;
    }

    public abstract void doOnSubscribe(Disposable d);

    public abstract void doOnError(String errorMsg);

    public abstract void doOnNext(T t);

    public abstract void doOnCompleted();

    @Override
    public void onSubscribe(Disposable d) {
        doOnSubscribe(d);
    }

    @Override
    public void onNext(T t) {
        doOnNext(t);
    }

    @Override
    public void onError(Throwable e) {
        doOnError(message(e));
    }

    @Override
    public void onComplete() {
        doOnCompleted();
    }

    private static String message(Throwable e) {
        if (e instanceof HttpException) {
            return "网络错误(" + ((HttpException) e).code() + ")";
        }
        if (e instanceof SocketTimeoutException) {
            return "网络连接超时";
        }
        if (e instanceof ConnectException || e instanceof UnknownHostException) {
            return "网络连接失败，请检查网络";
        }
        if (e instanceof com.alibaba.fastjson.JSONException) {
            return "数据解析错误";
        }
        return e.getMessage();
    }
}
