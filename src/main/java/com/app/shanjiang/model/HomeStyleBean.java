/*
 * Holds home screen styling strings: a background color, title and background images, loading
 * visuals, a main font color and a getStockIcon value.
 */
package com.app.shanjiang.model;

import java.io.Serializable;

public class HomeStyleBean implements Serializable {
    public String bgColor;
    public String homeTitle;
    public String titleBg;
    public String wealthBg;
    /**
     * The field itself is named getStockIcon, so under the get prefix rule its getter becomes
     * getGetStockIcon.
     */
    public String getStockIcon;
    public String loadingBg;
    public String loading;
    public String loadingGif;
    public String mainFontColor;
    public String getBgColor() { return bgColor; }
    public String getHomeTitle() { return homeTitle; }
    public String getTitleBg() { return titleBg; }
    public String getWealthBg() { return wealthBg; }
    public String getGetStockIcon() { return getStockIcon; }
    public String getLoadingBg() { return loadingBg; }
    public String getLoading() { return loading; }
    public String getLoadingGif() { return loadingGif; }
    public String getMainFontColor() { return mainFontColor; }
}
