/*
 * A special entry from a specials array, with link, image, title, view type, share fields, a flag
 * for having no goods, and its list of HomeGoodsBean goods.
 */
package com.app.shanjiang.data;

import com.app.shanjiang.model.HomeGoodsBean;
import java.io.Serializable;
import java.util.List;

public class DataSpeciallist implements Serializable {
    public String spId;
    public String linkId;
    public String imgUrl;
    public String title;
    public String viewType;
    public String wh;
    public String cornerIcon;
    public String saleTime;
    public String share_title;
    public String share_content;
    public String wxMini;
    public String wxMiniPath;
    public boolean emptyGoods;
    public int type;
    public List<HomeGoodsBean> goods;
}
