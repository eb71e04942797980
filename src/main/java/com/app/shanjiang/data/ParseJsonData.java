/*
 * Static helpers that turn org.json objects from server responses into the model classes. Each
 * pulls a named object or array out of the JSONObject, turns it back into a string and has
 * fastjson bind it, so field names and @JSONField alternate names decide what gets filled. Missing
 * objects give null and missing arrays give empty lists or zero-length arrays. The cart conversion
 * builds DataGoodsNorms by hand from GoodsData.
 */
package com.app.shanjiang.data;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.app.shanjiang.model.CartItemResponce;
import com.app.shanjiang.model.CartSpecilal;
import com.app.shanjiang.model.GoodsData;
import com.app.shanjiang.model.HomeMemberBean;
import com.app.shanjiang.model.HomeResponce;
import com.app.shanjiang.model.HomeStyleBean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class ParseJsonData {

    /**
     * Unwraps an optional data envelope: returns json's data object if it has one, otherwise json
     * itself, and null for null input.
     */
    private static JSONObject data(JSONObject json) {
        JSONObject data = json == null ? null : json.optJSONObject("data");
        return data == null ? json : data;
    }

    /**
     * Returns null when json is null or the key is missing or not an object.
     */
    private static <T> T object(JSONObject json, String key, Class<T> clazz) {
        JSONObject o = json == null ? null : json.optJSONObject(key);
        return o == null ? null : JSON.parseObject(o.toString(), clazz);
    }

    /**
     * A missing or non-array key gives a new empty list, so the array-returning parsers below give
     * zero-length arrays rather than null.
     */
    private static <T> List<T> list(JSONObject json, String key, Class<T> clazz) {
        JSONArray a = json == null ? null : json.optJSONArray(key);
        return a == null ? new ArrayList<T>() : JSON.parseArray(a.toString(), clazz);
    }

    public static List<HomeResponce.BrandBean> parseDataBrands(JSONObject json) {
        return list(json, "brands", HomeResponce.BrandBean.class);
    }

    public static List<HomeResponce.Templates> parseDataTemplates(JSONObject json) {
        return list(json, "templates", HomeResponce.Templates.class);
    }

    public static DataHomeType[] parseDataHomeTypes(JSONObject json) {
        return list(json, "types", DataHomeType.class).toArray(new DataHomeType[0]);
    }

    public static HomeStyleBean parseDataHomeStyle(JSONObject json) {
        return object(json, "homeStyle", HomeStyleBean.class);
    }

    public static HomeMemberBean parseDataMemberBean(JSONObject json) {
        return object(json, "member", HomeMemberBean.class);
    }

    public static DataSpeciallist[] parseDataSpeciallist(JSONObject json) {
        return list(json, "specials", DataSpeciallist.class).toArray(new DataSpeciallist[0]);
    }

    /**
     * Reads the data key directly as an array; a data object in place of an array gives an empty
     * result.
     */
    public static DataClassify[] parseDataClassify(JSONObject json) {
        return list(json, "data", DataClassify.class).toArray(new DataClassify[0]);
    }

    /**
     * Binds the data object when present, and the whole json otherwise.
     */
    public static DataImages parseDataImages(JSONObject json) {
        return json == null ? null : JSON.parseObject(data(json).toString(), DataImages.class);
    }

    public static DataGoodsDetail parseDataGoodsDetail(JSONObject json) {
        return object(json, "data", DataGoodsDetail.class);
    }

    public static DataGoodsNorms[] parseDataGoodsNorms(JSONObject json) {
        // norms may sit under data or at the top level.
        return list(data(json), "norms", DataGoodsNorms.class).toArray(new DataGoodsNorms[0]);
    }

    public static DataGoods parseDataGoodsItem(JSONObject json) {
        return json == null ? null : JSON.parseObject(json.toString(), DataGoods.class);
    }

    /**
     * Delegates to parseDataShowMyOrderItem with the same list and json.
     */
    public static void parseDataShowOrderItem(ArrayList<DataShowOrderItem> list, JSONObject json, int type) {
        parseDataShowMyOrderItem(list, json);
    }

    public static void parseDataShowMyOrderItem(ArrayList<DataShowOrderItem> list, JSONObject json) {
        // Appends to the caller's list without clearing it, so parsing the same page twice adds
        // its items twice.
        JSONArray items = data(json).optJSONArray("baskList");
        if (items == null) return;
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.optJSONObject(i);
            // Non-object elements of baskList are skipped.
            if (item == null) continue;
            DataShowOrderItem showItem = JSON.parseObject(item.toString(), DataShowOrderItem.class);
            // The same item JSON is bound a second time as DataGoods, so keys such as goodsName or
            // goods_id fill the nested goods through its alternate names.
            showItem.gs = parseDataGoodsItem(item);
            list.add(showItem);
        }
    }

    public static SpecialDataNorms[] parseDataOrderSpecials(CartItemResponce responce) {
        List<CartSpecilal> specials = responce.getSpecials();
        // Returns null when the response has no specials; otherwise the result array matches their
        // order one to one.
        if (specials == null) return null;
        SpecialDataNorms[] result = new SpecialDataNorms[specials.size()];
        for (int i = 0; i < result.length; i++) {
            CartSpecilal special = specials.get(i);
            SpecialDataNorms norms = new SpecialDataNorms();
            norms.specialId = special.getSpecialId();
            List<GoodsData> goods = special.getGoods();
            // A special with null goods gets an empty norms array.
            norms.goodsNorms = new DataGoodsNorms[goods == null ? 0 : goods.size()];
            for (int j = 0; j < norms.goodsNorms.length; j++) {
                norms.goodsNorms[j] = toNorms(goods.get(j));
            }
            result[i] = norms;
        }
        return result;
    }

    /**
     * Builds one DataGoodsNorms from a cart GoodsData with a single Attr for that goods' own spec,
     * so getColor, getSize and getPrice find it by g.specId.
     */
    private static DataGoodsNorms toNorms(GoodsData g) {
        DataGoodsNorms n = new DataGoodsNorms();
        n.goods_id = g.goodsId;
        n.goods_name = g.goodsName;
        n.specId = g.specId;
        n.stock_num = g.stocknum;
        n.buyup_num = g.buyup_num;
        n.buydown_num = g.buydown_num;
        n.collocation = g.collocation;
        n.discountInfo = g.discountInfo;
        n.memberPriceHint = g.memberPriceHint;
        n.img320url = g.imgUrl;
        // The flash price wins unless it is null or empty. Flash "" with shop "99" gives "99",
        // while flash "79" gives "79".
        n.price = TextUtils.isEmpty(g.flashPrice) ? g.shopPrice : g.flashPrice;
        DataGoodsNorms.Attr attr = new DataGoodsNorms.Attr();
        attr.specId = g.specId;
        attr.color = g.color;
        attr.size = g.skuSize;
        attr.stock = g.stocknum;
        attr.smallImgUrl = g.imgUrl;
        // A price that is null or not a number gives an Attr price of 0, as with a null shopPrice
        // and an empty flashPrice.
        try {
            attr.price = Float.parseFloat(n.price);
        } catch (Exception e) {
            attr.price = 0;
        }
        n.attrs = new DataGoodsNorms.Attr[]{attr};
        // colors and sizes stay null, not empty arrays, when the goods has no colour or size.
        if (!TextUtils.isEmpty(g.color)) n.colors = new String[]{g.color};
        if (!TextUtils.isEmpty(g.skuSize)) n.sizes = new String[]{g.skuSize};
        return n;
    }
}
