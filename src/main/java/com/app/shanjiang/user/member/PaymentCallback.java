package com.app.shanjiang.user.member;

/** Told whether a member payment went through. */
public interface PaymentCallback {
    void execute(boolean success);
}
