/*
 * Carries the member-center response: stipulation and member protocol text, the member's info,
 * flash info and the list of member types, each with plain getters and setters. It declares
 * Serializable, so Java serialization of an instance also needs the nested bean classes and the
 * list elements to be serializable.
 */
package com.app.shanjiang.user.model;

import com.app.shanjiang.model.BaseBean;

import java.io.Serializable;
import java.util.List;

public class MemberCenterBean extends BaseBean implements Serializable {

    private String stipulation;
    private String memberProtocol;

    public String getStipulation() {
        return stipulation;
    }

    public void setStipulation(String stipulation) {
        this.stipulation = stipulation;
    }

    public String getMemberProtocol() {
        return memberProtocol;
    }

    public void setMemberProtocol(String memberProtocol) {
        this.memberProtocol = memberProtocol;
    }

    /**
     * Each of these is null until set, since nothing initializes them.
     */
    private MemberInfoBean memberInfo;
    private MemberFlashInfoBean flashInfo;
    private List<MemberTypeBean> memberTypeList;
    public MemberInfoBean getMemberInfo() {
        return memberInfo;
    }
    public void setMemberInfo(MemberInfoBean memberInfo) {
        this.memberInfo = memberInfo;
    }
    public MemberFlashInfoBean getFlashInfo() {
        return flashInfo;
    }

    public void setFlashInfo(MemberFlashInfoBean flashInfo) {
        this.flashInfo = flashInfo;
    }

    public List<MemberTypeBean> getMemberTypeList() {
        return memberTypeList;
    }

    public void setMemberTypeList(List<MemberTypeBean> memberTypeList) {
        this.memberTypeList = memberTypeList;
    }
}
