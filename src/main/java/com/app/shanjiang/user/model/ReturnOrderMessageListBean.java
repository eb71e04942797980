/*
 * A base response that wraps a list of return order messages in its items field.
 */
package com.app.shanjiang.user.model;

import com.app.shanjiang.model.BaseBean;
import java.util.List;

public class ReturnOrderMessageListBean extends BaseBean {
    public List<ReturnOrderMessageBean> items;
    public List<ReturnOrderMessageBean> getItems() { return items; }
}
