/*
 * A base response that holds message type entries in its news list. The list is null when it is
 * never filled.
 */
package com.app.shanjiang.user.model;

import com.app.shanjiang.model.BaseBean;
import java.util.List;

public class MessageResponce extends BaseBean {
    public List<MessageTypeResponce> news;
    public List<MessageTypeResponce> getNews() { return news; }
}
