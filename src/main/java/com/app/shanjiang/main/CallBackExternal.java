package com.app.shanjiang.main;

/** Told when a list request ends; 0 means the loading view can close. */
public interface CallBackExternal {
    void callBack(int state);
}
