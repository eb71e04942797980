/*
 * Holds four observable text values for data binding: phone, password, recommendPhone and vCode.
 * Each getter returns the same final ObservableField every time, so a layout can observe it and
 * write into it with set().
 */
package com.app.shanjiang.user.model;

import android.databinding.ObservableField;

public class BindingUserModel {
    private final ObservableField<String> phone = new ObservableField<>();
    private final ObservableField<String> password = new ObservableField<>();
    private final ObservableField<String> recommendPhone = new ObservableField<>();
    private final ObservableField<String> vCode = new ObservableField<>();

    public ObservableField<String> getPhone() { return phone; }
    public ObservableField<String> getPassword() { return password; }
    public ObservableField<String> getRecommendPhone() { return recommendPhone; }
    public ObservableField<String> getVCode() { return vCode; }
}
