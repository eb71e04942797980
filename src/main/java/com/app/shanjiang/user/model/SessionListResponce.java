/*
 * Observable row model for a chat session list, holding shop icon, name, last message, unread
 * count, contact id and a millisecond timestamp. The timestamp is stored raw and is formatted into
 * a relative Chinese phrase by the static fromToday each time getSessionTime is read. The setters
 * for time, unread count and last message notify data binding so bound views refresh; the icon,
 * name and contact setters do not.
 */
package com.app.shanjiang.user.model;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

public class SessionListResponce extends BaseObservable implements Serializable {

  private int unReadCount;
  private String shopIcon;
  private String shopName;
  private String lastMessage;
  private String contactId;
  private long sessionTime;

  public String getContactId() {
    return contactId;
  }

  public void setContactId(String contactId) {
    this.contactId = contactId;
  }

  public SessionListResponce(String shopIcon, String shopName, String lastMessage, int unReadCount, long sessionTime,
      String contactId) {
    this.shopIcon = shopIcon;
    this.contactId = contactId;
    this.shopName = shopName;
    this.lastMessage = lastMessage;
    this.unReadCount = unReadCount;
    this.sessionTime = sessionTime;
  }
  /**
   * Durations are in seconds; a month is taken as 30 days and a year as 360 days (12 such months),
   * so the long-range branches are approximate.
   */
  private final static long ONE_MINUTE = 60L;
  private final static long ONE_HOUR = 3600L;
  private final static long ONE_DAY = 86400L;
  private final static long ONE_MONTH = 2592000L;
  private final static long ONE_YEAR = 31104000L;
  private String appendValue(long c2) {
    if (c2 < 10) return "0" + c2;
    else return String.valueOf(c2);
  }

  /**
   * Takes epoch milliseconds and compares whole seconds with the current time. Example: 5400
   * seconds ago is past one hour but within a day, giving 1小时30分钟前 (5400/3600 = 1, 5400%3600/60 =
   * 30). A time in the future gives a negative difference and lands in the first branch. Minutes
   * are not zero-padded.
   */
  public static String fromToday(long c2) {
    StringBuffer timeAgo = new StringBuffer();

    Calendar c1 = Calendar.getInstance();
    // c1 keeps the local wall-clock time, in the default time zone, for the hour, minute and date
    // parts.
    c1.setTimeInMillis(c2);

    c2 = c2/1000L;
    long t1 = new Date().getTime()/1000L;
    long ts = t1 - c2;
    // within one hour
    if (ts <= ONE_HOUR ) {
      timeAgo.append(ts / ONE_MINUTE).append("分钟前");
    } else if (ts > ONE_HOUR && ts <= ONE_DAY) {
      timeAgo.append(ts / ONE_HOUR).append("小时").append(ts % ONE_HOUR / ONE_MINUTE).append("分钟前");
    } else if (ts > ONE_DAY && ts <= ONE_DAY*2) {
      timeAgo.append("昨天")
              .append(c1.get(Calendar.HOUR_OF_DAY)).append("点").append(c1.get(Calendar.MINUTE)).append("分");
    } else if (ts > ONE_DAY*2 && ts <= ONE_DAY*3) {
      timeAgo.append("前天")
              .append(c1.get(Calendar.HOUR_OF_DAY)).append("点").append(c1.get(Calendar.MINUTE)).append("分");
    } else if (ts > ONE_DAY*3 && ts <= ONE_MONTH) {
      timeAgo.append(ts / ONE_DAY).append("天前")
              .append(c1.get(Calendar.HOUR_OF_DAY)).append("点").append(c1.get(Calendar.MINUTE)).append("分");
    } else if (ts > ONE_MONTH && ts <= ONE_YEAR) {
      timeAgo.append(ts / ONE_MONTH).append("个月").append(ts % ONE_MONTH / ONE_DAY).append("天前")
              .append(c1.get(Calendar.HOUR_OF_DAY)).append("点").append(c1.get(Calendar.MINUTE)).append("分");
    } else {
      // Calendar.MONTH is zero-based, hence the +1.
      timeAgo.append(ts / ONE_YEAR).append("年前")
              .append(c1.get(Calendar.MONTH)+1).append("月")
              .append(c1.get(Calendar.DATE)).append("日");
    }
    return timeAgo.toString();
  }

  @Bindable
  public String getSessionTime() {
    // The text is recomputed on every read, so it only advances when bindings re-read it, for
    // example after setSessionTime.
    return fromToday(sessionTime);
  }

  public void setSessionTime(long sessionTime) {
    this.sessionTime = sessionTime;
    notifyPropertyChanged(29);
  }

  @Bindable
  public int getUnReadCount() {
    return unReadCount;
  }

  public void setUnReadCount(int unReadCount) {
    this.unReadCount = unReadCount;
    notifyPropertyChanged(19);
  }

  public String getShopIcon() {
    return shopIcon;
  }

  public void setShopIcon(String shopIcon) {
    this.shopIcon = shopIcon;
  }

  public String getShopName() {
    return shopName;
  }

  public void setShopName(String shopName) {
    this.shopName = shopName;
  }

  @Bindable
  public String getLastMessage() {
    return lastMessage;
  }

  public void setLastMessage(String lastMessage) {
    this.lastMessage = lastMessage;
    notifyPropertyChanged(25);
  }
}
