/*
 * Response body for a compensation message list: the BaseBean status plus items, which is null
 * when absent.
 */
package com.app.shanjiang.user.model;

import com.app.shanjiang.model.BaseBean;
import java.util.List;

public class CompensateMessageListBean extends BaseBean {
    public List<CompensateMessageBean> items;
    public List<CompensateMessageBean> getItems() { return items; }
}
