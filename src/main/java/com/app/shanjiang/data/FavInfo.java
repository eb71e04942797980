/*
 * A page of favourites: the result, current page and total kept as strings, a flag, and data, the
 * list of FavData rows.
 */
package com.app.shanjiang.data;

import java.io.Serializable;
import java.util.ArrayList;

public class FavInfo implements Serializable {
    public String result;
    public String nowpage;
    public String totals;
    public String getResult() { return result; }
    public void setResult(String result) { this.result = result; }
    public String getNowpage() { return nowpage; }
    public void setNowpage(String nowpage) { this.nowpage = nowpage; }
    public String getTotals() { return totals; }
    public void setTotals(String totals) { this.totals = totals; }
    public int flag;
    public int getFlag() { return flag; }
    public void setFlag(int flag) { this.flag = flag; }
    /**
     * Stays null unless set, so an absent list is not the same as an empty one.
     */
    public ArrayList<FavData> data;
    public ArrayList<FavData> getData() { return data; }
    public void setData(ArrayList<FavData> data) { this.data = data; }
}
