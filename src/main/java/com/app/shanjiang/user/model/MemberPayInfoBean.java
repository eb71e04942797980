/*
 * A base response that carries one member payment detail in its memberInfo field.
 */
package com.app.shanjiang.user.model;

import com.app.shanjiang.model.BaseBean;

public class MemberPayInfoBean extends BaseBean {
    public MemberPayDetailBean memberInfo;
    public MemberPayDetailBean getMemberInfo() { return memberInfo; }
}
