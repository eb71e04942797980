/*
 * Turns a jump record into an Android screen launch. JumpTo picks the target activity from the
 * record's numeric type and, for some types, its source (getFromType()). It packs the record's
 * name, link id, image URL and related extras under the keys declared below, then starts the
 * activity. startFromWebActivity does the same for a parsed scheme link by matching its host and
 * path against string resources, and startYueActivity handles one promotion case. Every launch
 * first reports the call to PageAspect with a prebuilt static join point and only then calls
 * startActivity.
 */
package com.app.shanjiang.tool;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.galnovel.statistics.aop.aspect.PageAspect;
import com.app.shanjiang.R;
import com.app.shanjiang.data.DataSpeciallist;
import com.app.shanjiang.data.JumpPageData;
import com.app.shanjiang.fashionshop.activity.BrandGoodsListActivity;
import com.app.shanjiang.goods.activity.GoodsDetailActivity;
import com.app.shanjiang.main.ClassifyActivity;
import com.app.shanjiang.main.ForegroundActivity;
import com.app.shanjiang.main.PromotionDetailActivity;
import com.app.shanjiang.main.SpecialGoodsActivity;
import com.app.shanjiang.mall.activity.ClassifyGoodsItemsActivity;
import com.app.shanjiang.mall.activity.MallClassifyActivity;
import com.app.shanjiang.model.SchemeBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class CommJumpPage {

    /**
     * Each value is the extra key under which the target screen receives a field.
     * startFromWebActivity repeats two of them as string literals, so a change here must be made
     * there as well.
     */
    private static final String Str_GoodsDetailActivity = "GoodsDetailActivity_gsId";
    private static final String Str_PromotionDetailActivity_title = "PromotionDetailActivity_title";
    private static final String Str_PromotionDetailActivity_topUrl = "PromotionDetailActivity_topUrl";
    private static final String Str_PromotionDetailActivity_activeUrl = "PromotionDetailActivity_activeUrl";

    private static final String Str_SpecialGoodsActivity_gsId = "SpecialGoodsActivity_gsId";
    private static final String Str_ClassifyActivity_cartId = "ClassifyActivity_cartId";
    private static final String Str_ClassifyActivity_title = "ClassifyActivity_title";

    private static final String Str_title = "title";
    private static final String Str_cat_id = "cat_id";
    private static final String Str_sex = "sex";

    private static final String Str_fromType = "fromType";
    private static final String Str_SpecialGoodsActivity_title = "SpecialGoodsActivity_title";

    private static final String Str_SpecialGoodsActivity_isBrand = "SpecialGoodsActivity_isBrand";
    private static final String Str_isDown = "isDown";
    /**
     * The value differs from the constant's name: brand pages receive the link id under brand_id.
     */
    private static final String Str_BrandGoodsListActivity_gsId = "brand_id";

    private static final String Str_fromMall = "fromMall";
    private static final String Str_dataSp = "dataSp";
    private static final String Str_SpecialGoodsActivity_imgurl = "SpecialGoodsActivity_imgurl";

    /**
     * Unlike Str_fromType, which carries a display label, this key carries the record's
     * getFromType() value itself.
     */
    private static final String Str_from_type = "from_type";
    private static final String Str_template_id = "template_id";
    private static final String Str_from_mall_home = "from_mall_home";





    /**
     * Dispatches on getType(): 0 goods detail, 1 and 3 special goods list, 2 promotion, 4 external
     * link via ACTION_VIEW, 6 category, 7 tag page, 8 brand. A null record returns at once. Type 5
     * or any other value leaves intent null, so the final check returns without starting anything.
     * dataSpeciallist is forwarded only for types 1, 2 and 3.
     */
    public static void JumpTo(Context context,JumpPageData jumpPageData,DataSpeciallist dataSpeciallist){
        if(jumpPageData == null){
            return;
        }
        Intent intent = null;
        if(jumpPageData.getType() == 0) {
            //商品详情页
            intent = new Intent(context, GoodsDetailActivity.class);
            // fromPage is a fixed label set for every source. fromMall is added only for MALL, so
            // for other sources the receiver finds the key absent rather than false.
            intent.putExtra("fromPage","专题页面");
            if(jumpPageData.getFromType() == JumpPageData.FromType.MALL) {
                intent.putExtra(Str_fromMall, true);
            }
            intent.putExtra(Str_GoodsDetailActivity, jumpPageData.getLinkId());
            // SINGLE_TOP reuses an instance already on top of the task instead of stacking
            // another, and the new extras arrive through onNewIntent.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }else if(jumpPageData.getType() == 2){
            intent = new Intent(context, PromotionDetailActivity.class);
            intent.putExtra(Str_PromotionDetailActivity_title, jumpPageData.getName());
            intent.putExtra(Str_PromotionDetailActivity_topUrl, jumpPageData.getImgUrl());
            intent.putExtra(Str_PromotionDetailActivity_activeUrl, jumpPageData.getLinkId());
            intent.putExtra(Str_dataSp,dataSpeciallist);
        }else if(jumpPageData.getType() == 1 || jumpPageData.getType() == 3){
            intent = new Intent(context, SpecialGoodsActivity.class);
            // Here the source label comes from the homepage string resource, while the type 8
            // branches write their labels literally.
            intent.putExtra(Str_fromType, context.getString(R.string.homepage));
            intent.putExtra(Str_SpecialGoodsActivity_title, jumpPageData.getName());
            intent.putExtra(Str_SpecialGoodsActivity_gsId, jumpPageData.getLinkId());
            intent.putExtra(Str_SpecialGoodsActivity_imgurl,jumpPageData.getImgUrl());
            intent.putExtra(Str_from_type,jumpPageData.getFromType());
            intent.putExtra(Str_dataSp,dataSpeciallist);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }else if(jumpPageData.getType() == 4){

            // A null link ends the method at once; an empty string still goes on to Uri.parse.
            if(jumpPageData.getLinkId() == null) return;
            Uri uri = null;
            try {
                uri = Uri.parse(jumpPageData.getLinkId());
                intent = new Intent(Intent.ACTION_VIEW, uri);
                // The aspect is told before startActivity, so it records the attempt even when the
                // launch then throws into the catch below.
                PageAspect.aspectOf().onContextStartActivityJoinPoint(Factory.makeJP(startJoinPoint0, null, context, intent));
                context.startActivity(intent);
                // Returning here skips the shared launch at the end, which would otherwise start
                // the same intent a second time.
                return;
            } catch (Exception e) {
                // no app can open the link; nothing is started
            }
            // Clearing intent after a failure makes the null check at the end return, so a failed
            // external link is not attempted again.
            intent = null;

        }else if(jumpPageData.getType() == 5){

        }else if(jumpPageData.getType() == 6){
            // Mall categories and any TREND-sourced category go to the mall category screens. An
            // empty link id opens the category overview, and a non-empty one opens that category's
            // goods list.
            if(jumpPageData.isMallCat() || jumpPageData.getFromType() == JumpPageData.FromType.TREND) { //跳转 聚赞 分类
                if (TextUtils.isEmpty(jumpPageData.getLinkId())) {
                    intent = new Intent(context, MallClassifyActivity.class);
                } else {
                    intent = new Intent(context, ClassifyGoodsItemsActivity.class);
                    intent.putExtra(Str_title, jumpPageData.getName());
                    intent.putExtra(Str_cat_id, jumpPageData.getLinkId());
                    intent.putExtra(Str_template_id, jumpPageData.getTemplateId());
                    // This is true for MALL or TREND sources; for example, an isMallCat record
                    // from HOME with link id "12" gets false.
                    intent.putExtra(Str_from_mall_home, jumpPageData.getFromType() == JumpPageData.FromType.MALL ||
                            jumpPageData.getFromType() == JumpPageData.FromType.TREND);
                }
                intent.putExtra(Str_from_type, jumpPageData.getFromType());
            }else {
                intent = new Intent(context, ClassifyActivity.class);
                intent.putExtra(Str_ClassifyActivity_cartId, jumpPageData.getLinkId());
                intent.putExtra(Str_ClassifyActivity_title, jumpPageData.getName());
            }

            // Sex is put in both category branches, as an empty string when Util.isEmpty reports
            // it empty, so the receiver always finds the key.
            if(!Util.isEmpty(jumpPageData.getSex())){
                intent.putExtra(Str_sex,jumpPageData.getSex());
            }else{
                intent.putExtra(Str_sex,"");
            }
        }else if(jumpPageData.getType() == 7){
            intent = new Intent(context, ForegroundActivity.class);
            intent.putExtra(Str_title, jumpPageData.getName());
            // The link id is passed as the page's tag rather than under an id key.
            intent.putExtra("tag", jumpPageData.getLinkId());
        }else if(jumpPageData.getType() == 8) {
            // Brand jumps depend on the source. TREND opens the brand goods list, while HOME and
            // MALL open the special list in brand mode, differing only in label and isDown. Any
            // other source leaves intent null, so nothing starts.
            if(jumpPageData.getFromType() == JumpPageData.FromType.TREND){
                intent = new Intent(context, BrandGoodsListActivity.class);
                intent.putExtra(Str_BrandGoodsListActivity_gsId, jumpPageData.getLinkId());
                intent.putExtra(Str_title, jumpPageData.getName());
            }else if(jumpPageData.getFromType() == JumpPageData.FromType.HOME) {
                intent = new Intent(context, SpecialGoodsActivity.class);
                intent.putExtra(Str_fromType, "首页");
                intent.putExtra(Str_SpecialGoodsActivity_isBrand, true);
                intent.putExtra(Str_isDown, true);
                intent.putExtra(Str_SpecialGoodsActivity_gsId, jumpPageData.getLinkId());
                intent.putExtra(Str_SpecialGoodsActivity_title, jumpPageData.getName());
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            } else if(jumpPageData.getFromType() == JumpPageData.FromType.MALL){
                intent = new Intent(context, SpecialGoodsActivity.class);
                intent.putExtra(Str_fromType, "聚赞");
                intent.putExtra(Str_SpecialGoodsActivity_isBrand, true);
                intent.putExtra(Str_isDown, false);
                intent.putExtra(Str_SpecialGoodsActivity_gsId, jumpPageData.getLinkId());
                intent.putExtra(Str_SpecialGoodsActivity_title, jumpPageData.getName());
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

            }
        }
        // Reached by every branch except a successful external link; null means the type or source
        // had no target.
        if(intent == null){
            return;
        }
        PageAspect.aspectOf().onContextStartActivityJoinPoint(Factory.makeJP(startJoinPoint1, null, context, intent));
        context.startActivity(intent);
    }

    /**
     * Host and path are matched as pairs against string resources; the first matching pair decides
     * the screen, and an unmatched link does nothing. Resource strings sit on the left of equals,
     * so a null host or path simply fails to match. c and schemebean are used without checks and
     * must be non-null.
     */
    public static void startFromWebActivity(Context c,SchemeBean schemebean){

        if(c.getResources().getString(R.string.scheme_host_item).equals(schemebean.getHost()) && c.getResources().getString(R.string.scheme_path_special).equals(schemebean.getPath())){
            Intent intent = new Intent(c, SpecialGoodsActivity.class);
            intent.putExtra("SpecialGoodsActivity_gsId", schemebean.getId());
            intent.putExtra(Str_fromType, "外部网页");
            intent.putExtra("adSource",schemebean.getAdSource());
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            PageAspect.aspectOf().onContextStartActivityJoinPoint(Factory.makeJP(startJoinPoint2, null, c, intent));
            c.startActivity(intent);
        }else if(c.getResources().getString(R.string.scheme_host_detail).equals(schemebean.getHost()) && c.getResources().getString(R.string.scheme_path_goods).equals(schemebean.getPath())){
            Intent intent = new Intent(c, GoodsDetailActivity.class);
            intent.putExtra("GoodsDetailActivity_gsId",schemebean.getId());
            intent.putExtra("adSource",schemebean.getAdSource());
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            PageAspect.aspectOf().onContextStartActivityJoinPoint(Factory.makeJP(startJoinPoint3, null, c, intent));
            c.startActivity(intent);
        }else if(c.getResources().getString(R.string.scheme_host_web).equals(schemebean.getHost()) && c.getResources().getString(R.string.scheme_path_active).equals(schemebean.getPath())){
            // The promotion branch passes only the URL, with no adSource and no SINGLE_TOP flag;
            // the classify branch below likewise adds no flag.
            Intent intent = new Intent(c, PromotionDetailActivity.class);
            intent.putExtra(Str_PromotionDetailActivity_activeUrl,schemebean.getUrl());
            PageAspect.aspectOf().onContextStartActivityJoinPoint(Factory.makeJP(startJoinPoint4, null, c, intent));
            c.startActivity(intent);
        }else if(c.getResources().getString(R.string.scheme_host_classify).equals(schemebean.getHost()) && c.getResources().getString(R.string.scheme_path_classify).equals(schemebean.getPath())){

            Intent intent = new Intent(c, ClassifyActivity.class);
            intent.putExtra(Str_ClassifyActivity_cartId,schemebean.getId());
            // The title is blank because the link carries only the category id.
            intent.putExtra(Str_ClassifyActivity_title,"");
            intent.putExtra("adSource",schemebean.getAdSource());
            PageAspect.aspectOf().onContextStartActivityJoinPoint(Factory.makeJP(startJoinPoint5, null, c, intent));
            c.startActivity(intent);
        }
    }

    /**
     * Only type 1 starts anything here: it opens the promotion page without the special-list extra
     * that JumpTo adds for its type 2. Every other type, including 2, and a null record return
     * without a launch.
     */
    public static void startYueActivity(Context c,JumpPageData jumpPageData){
        if(jumpPageData == null){
            return;
        }
        if(jumpPageData.getType() == 1){
            Intent intent = new Intent(c, PromotionDetailActivity.class);
            intent.putExtra(Str_PromotionDetailActivity_title, jumpPageData.getName());
            intent.putExtra(Str_PromotionDetailActivity_topUrl, jumpPageData.getImgUrl());
            intent.putExtra(Str_PromotionDetailActivity_activeUrl, jumpPageData.getLinkId());
            PageAspect.aspectOf().onContextStartActivityJoinPoint(Factory.makeJP(startJoinPoint6, null, c, intent));
            c.startActivity(intent);
        }else if(jumpPageData.getType() == 2){

        }
    }

    /**
     * These static parts describe each startActivity call site and are passed to PageAspect
     * through Factory.makeJP together with the context and intent. They are declared with null
     * initializers before the static block, and Java runs static initializers in text order. The
     * block must therefore stay below them, or its assignments would be overwritten with null.
     */
    private static    JoinPoint.StaticPart startJoinPoint0 = null;
    private static    JoinPoint.StaticPart startJoinPoint1 = null;
    private static    JoinPoint.StaticPart startJoinPoint2 = null;
    private static    JoinPoint.StaticPart startJoinPoint3 = null;
    private static    JoinPoint.StaticPart startJoinPoint4 = null;
    private static    JoinPoint.StaticPart startJoinPoint5 = null;
    private static    JoinPoint.StaticPart startJoinPoint6 = null;

    static {
        // Built once at class load. All seven describe the same startActivity(Intent) signature
        // and differ only in their final argument.
        Factory factory = new Factory("CommJumpPage.java", CommJumpPage.class);
        startJoinPoint0 = factory.makeSJP(JoinPoint.METHOD_CALL, factory.makeMethodSig("401","startActivity","android.content.Context","android.content.Intent","arg0","","void"),72);
        startJoinPoint1 = factory.makeSJP(JoinPoint.METHOD_CALL, factory.makeMethodSig("401","startActivity","android.content.Context","android.content.Intent","arg0","","void"),132);
        startJoinPoint2 = factory.makeSJP(JoinPoint.METHOD_CALL, factory.makeMethodSig("401","startActivity","android.content.Context","android.content.Intent","arg0","","void"),152);
        startJoinPoint3 = factory.makeSJP(JoinPoint.METHOD_CALL, factory.makeMethodSig("401","startActivity","android.content.Context","android.content.Intent","arg0","","void"),161);
        startJoinPoint4 = factory.makeSJP(JoinPoint.METHOD_CALL, factory.makeMethodSig("401","startActivity","android.content.Context","android.content.Intent","arg0","","void"),169);
        startJoinPoint5 = factory.makeSJP(JoinPoint.METHOD_CALL, factory.makeMethodSig("401","startActivity","android.content.Context","android.content.Intent","arg0","","void"),179);
        startJoinPoint6 = factory.makeSJP(JoinPoint.METHOD_CALL, factory.makeMethodSig("401","startActivity","android.content.Context","android.content.Intent","arg0","","void"),191);
    }

}
