/*
 * A base response that wraps the system messages in its data list.
 */
package com.app.shanjiang.user.model;

import com.app.shanjiang.model.BaseBean;
import java.util.List;

public class SystemMsgListBean extends BaseBean {
    public List<SystemMsgBean> data;
    public List<SystemMsgBean> getData() { return data; }
}
