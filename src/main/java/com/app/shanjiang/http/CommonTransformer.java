package com.app.shanjiang.http;

import android.view.View;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** Subscribes on the io pool and delivers on the main thread. */
public class CommonTransformer {

    public static <T> ObservableTransformer<T, T> switchSchedulers() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /** As switchSchedulers, with the loading view shown while the request runs. */
    public static <T> ObservableTransformer<T, T> switchSchedulers(final View loadView) {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(d -> {
                    if (loadView != null) {
                        loadView.setVisibility(View.VISIBLE);
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread());
    }
}
