/*
 * Maps Android layout resource ids and root-view tags to the data binding classes for this app's
 * layouts, as a DataBinderMapper for the Android data binding library. A layout id first goes
 * through INTERNAL_LAYOUT_ID_LOOKUP to a dense index from 1 to 111. A switch on that index then
 * checks the root view's tag string, and only a matching tag yields a new binding; an unknown id
 * yields null. getLayoutId runs the other way, from a tag string back to a layout id, and
 * convertBrIdToString turns a numeric binding id into its property name. The static tables are
 * filled once at class initialisation and are only read afterwards.
 */
package com.app.shanjiang;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.app.shanjiang.databinding.ActivityBaskSingleBindingImpl;
import com.app.shanjiang.databinding.ActivityBindingUserBindingImpl;
import com.app.shanjiang.databinding.ActivityBrandGoodsBindingImpl;
import com.app.shanjiang.databinding.ActivityClassifyGoodsBindingImpl;
import com.app.shanjiang.databinding.ActivityCollocationGoodsBindingImpl;
import com.app.shanjiang.databinding.ActivityFashionBrandListBindingImpl;
import com.app.shanjiang.databinding.ActivityFavorBindingImpl;
import com.app.shanjiang.databinding.ActivityHistorySearchBindingImpl;
import com.app.shanjiang.databinding.ActivityMallClassifyBindingImpl;
import com.app.shanjiang.databinding.ActivityMallSaleTopBindingImpl;
import com.app.shanjiang.databinding.ActivityMemberCenterBindingImpl;
import com.app.shanjiang.databinding.ActivityMessageCenterBindingImpl;
import com.app.shanjiang.databinding.ActivityOrderListBindingImpl;
import com.app.shanjiang.databinding.ActivityProblemOrderBindingImpl;
import com.app.shanjiang.databinding.ActivityReferrerBindingImpl;
import com.app.shanjiang.databinding.ActivitySystemMessageBindingImpl;
import com.app.shanjiang.databinding.ActivityTradeMessageBindingImpl;
import com.app.shanjiang.databinding.ActivityUserAddressDetailBindingImpl;
import com.app.shanjiang.databinding.ActivityWithdrawDepositBindingImpl;
import com.app.shanjiang.databinding.DialogCommonPopBindingImpl;
import com.app.shanjiang.databinding.DialogNewclientBootsBindingImpl;
import com.app.shanjiang.databinding.DialogPaySuccessLayoutBindingImpl;
import com.app.shanjiang.databinding.DialogPayWayBindingImpl;
import com.app.shanjiang.databinding.DialogRenewalsBindingImpl;
import com.app.shanjiang.databinding.EmptyListViewBindingImpl;
import com.app.shanjiang.databinding.EmptyMsgViewBindingImpl;
import com.app.shanjiang.databinding.FloatingActionBindingImpl;
import com.app.shanjiang.databinding.FragmentBaskSingleBindingImpl;
import com.app.shanjiang.databinding.FragmentCompeProductsBindingImpl;
import com.app.shanjiang.databinding.FragmentCompensateMessageBindingImpl;
import com.app.shanjiang.databinding.FragmentFashionFavBindingImpl;
import com.app.shanjiang.databinding.FragmentFashionShopBindingImpl;
import com.app.shanjiang.databinding.FragmentFavoriteGoodsBindingImpl;
import com.app.shanjiang.databinding.FragmentLogisticsBindingImpl;
import com.app.shanjiang.databinding.FragmentMallClassifyBindingImpl;
import com.app.shanjiang.databinding.FragmentOrderListBindingImpl;
import com.app.shanjiang.databinding.FragmentReturnGoodsBindingImpl;
import com.app.shanjiang.databinding.FragmentSaleTopBindingImpl;
import com.app.shanjiang.databinding.FragmentSessionListBindingImpl;
import com.app.shanjiang.databinding.GoodsItemBindingImpl;
import com.app.shanjiang.databinding.HeadHistorySearchBindingImpl;
import com.app.shanjiang.databinding.HomeTypeItem1BindingImpl;
import com.app.shanjiang.databinding.HomeTypeItem2BindingImpl;
import com.app.shanjiang.databinding.HomeTypeItem3BindingImpl;
import com.app.shanjiang.databinding.HomeTypeItem4BindingImpl;
import com.app.shanjiang.databinding.HomeTypeItem5BindingImpl;
import com.app.shanjiang.databinding.HomeTypeItem6BindingImpl;
import com.app.shanjiang.databinding.HomeTypeItemBindingImpl;
import com.app.shanjiang.databinding.ItemBrandFavBindingImpl;
import com.app.shanjiang.databinding.ItemBrandGoodsFilterBindingImpl;
import com.app.shanjiang.databinding.ItemBrandSneceBindingImpl;
import com.app.shanjiang.databinding.ItemBrandStyleBindingImpl;
import com.app.shanjiang.databinding.ItemCatTypeBindingImpl;
import com.app.shanjiang.databinding.ItemCatTypeCenterBindingImpl;
import com.app.shanjiang.databinding.ItemCatTypeLeftBindingImpl;
import com.app.shanjiang.databinding.ItemCatTypeRightBindingImpl;
import com.app.shanjiang.databinding.ItemCompensateMessageBindingImpl;
import com.app.shanjiang.databinding.ItemEmptyBrandBindingImpl;
import com.app.shanjiang.databinding.ItemFashionBannerBindingImpl;
import com.app.shanjiang.databinding.ItemFashionBrandListBindingImpl;
import com.app.shanjiang.databinding.ItemFashionBrandStyleBindingImpl;
import com.app.shanjiang.databinding.ItemFavEmptyBindingImpl;
import com.app.shanjiang.databinding.ItemFavoriteGoodsBindingImpl;
import com.app.shanjiang.databinding.ItemFavoriteTitleBindingImpl;
import com.app.shanjiang.databinding.ItemGoodFriendAssistanceTeamBindingImpl;
import com.app.shanjiang.databinding.ItemGoodsInfoBindingImpl;
import com.app.shanjiang.databinding.ItemGoodsSaleTopBindingImpl;
import com.app.shanjiang.databinding.ItemGoodsSortBindingImpl;
import com.app.shanjiang.databinding.ItemHotBrandBindingImpl;
import com.app.shanjiang.databinding.ItemKeywordBindingImpl;
import com.app.shanjiang.databinding.ItemLogisticsBindingImpl;
import com.app.shanjiang.databinding.ItemMemberLabelBindingImpl;
import com.app.shanjiang.databinding.ItemMemberPaymentBindingImpl;
import com.app.shanjiang.databinding.ItemMemberTypeBindingImpl;
import com.app.shanjiang.databinding.ItemMoreBrandBindingImpl;
import com.app.shanjiang.databinding.ItemOrderGoodsViewBindingImpl;
import com.app.shanjiang.databinding.ItemOrderViewBindingImpl;
import com.app.shanjiang.databinding.ItemProblemOrderBindingImpl;
import com.app.shanjiang.databinding.ItemProblemOrderGoodsViewBindingImpl;
import com.app.shanjiang.databinding.ItemReturnGoodsMessageBindingImpl;
import com.app.shanjiang.databinding.ItemRvBaskSingleBindingImpl;
import com.app.shanjiang.databinding.ItemRvMessageTypeBindingImpl;
import com.app.shanjiang.databinding.ItemRvPickGoodsBindingImpl;
import com.app.shanjiang.databinding.ItemRvSessionListBindingImpl;
import com.app.shanjiang.databinding.ItemSelectOrderGoodsViewBindingImpl;
import com.app.shanjiang.databinding.ItemShareWxminiprogramBindingImpl;
import com.app.shanjiang.databinding.ItemSpecBrandiconBindingImpl;
import com.app.shanjiang.databinding.ItemSpecialEmptyGoodsBindingImpl;
import com.app.shanjiang.databinding.ItemSysMsgInfoBindingImpl;
import com.app.shanjiang.databinding.ItemSystemMsgBindingImpl;
import com.app.shanjiang.databinding.ItemTempMemberPaymentBindingImpl;
import com.app.shanjiang.databinding.ItemTemplatesBrandBindingImpl;
import com.app.shanjiang.databinding.ItemTypeTitleBindingImpl;
import com.app.shanjiang.databinding.ItemWithdrawDepositBindingImpl;
import com.app.shanjiang.databinding.KeywordGoodsSpecialBindingImpl;
import com.app.shanjiang.databinding.LayoutShareNewWithdrawDepositBindingImpl;
import com.app.shanjiang.databinding.LayoutShareWithdrawDepositBindingImpl;
import com.app.shanjiang.databinding.MallFloatingActionBindingImpl;
import com.app.shanjiang.databinding.MallTypeTitleBindingImpl;
import com.app.shanjiang.databinding.MemberPaymentPupwindowBindingImpl;
import com.app.shanjiang.databinding.OrderEmptyViewBindingImpl;
import com.app.shanjiang.databinding.OrderEmptyViewFeedbackBindingImpl;
import com.app.shanjiang.databinding.OrderFooterBindingImpl;
import com.app.shanjiang.databinding.PaySuccessWithdrawDepositLayoutBindingImpl;
import com.app.shanjiang.databinding.PopCommonFilterBindingImpl;
import com.app.shanjiang.databinding.RecomGoodItemBindingImpl;
import com.app.shanjiang.databinding.RemarkViewBindingImpl;
import com.app.shanjiang.databinding.SpGvIndexLayoutBindingImpl;
import com.app.shanjiang.databinding.SpecialRecommedGoodsBindingImpl;
import com.app.shanjiang.databinding.TitleBarBindingImpl;
import com.app.shanjiang.databinding.WithdrawDepositDetailLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Four places must stay in step: the index constants, the lookup puts, the switch cases and the
 * InnerLayoutIdLookup entries. Adding a layout means a new index constant, a put from its R.layout
 * id, a case that checks its tag string, and a tag-to-id entry. Otherwise a binding call for that
 * layout returns null without complaint, or getLayoutId reports 0 for its tag. The class keeps no
 * instance state, so every instance answers the same way.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Indices start at 1, not 0, because SparseIntArray.get returns 0 for an id it does not hold.
   * getDataBinder treats 0 as "not one of these layouts", so no constant here may be 0. Each
   * constant is used only as a switch label and as a value in INTERNAL_LAYOUT_ID_LOOKUP, and the
   * values need only be distinct and positive.
   */
  private static final int LAYOUT_ACTIVITYBASKSINGLE = 1;

  private static final int LAYOUT_ACTIVITYBINDINGUSER = 2;

  private static final int LAYOUT_ACTIVITYBRANDGOODS = 3;

  private static final int LAYOUT_ACTIVITYCLASSIFYGOODS = 4;

  private static final int LAYOUT_ACTIVITYCOLLOCATIONGOODS = 5;

  private static final int LAYOUT_ACTIVITYFASHIONBRANDLIST = 6;

  private static final int LAYOUT_ACTIVITYFAVOR = 7;

  private static final int LAYOUT_ACTIVITYHISTORYSEARCH = 8;

  private static final int LAYOUT_ACTIVITYMALLCLASSIFY = 9;

  private static final int LAYOUT_ACTIVITYMALLSALETOP = 10;

  private static final int LAYOUT_ACTIVITYMEMBERCENTER = 11;

  private static final int LAYOUT_ACTIVITYMESSAGECENTER = 12;

  private static final int LAYOUT_ACTIVITYORDERLIST = 13;

  private static final int LAYOUT_ACTIVITYPROBLEMORDER = 14;

  private static final int LAYOUT_ACTIVITYREFERRER = 15;

  private static final int LAYOUT_ACTIVITYSYSTEMMESSAGE = 16;

  private static final int LAYOUT_ACTIVITYTRADEMESSAGE = 17;

  private static final int LAYOUT_ACTIVITYUSERADDRESSDETAIL = 18;

  /**
   * This is the last activity layout, at 19, and the dialogs start at 20. getDataBinder compares
   * single values and never ranges, so grouping by name prefix has no effect on behaviour.
   */
  private static final int LAYOUT_ACTIVITYWITHDRAWDEPOSIT = 19;

  /**
   * The numbering follows the alphabetical order of the layout file names. Because only
   * distinctness and positivity matter, a new layout can also take the next free number above 111
   * instead of forcing a renumbering.
   */
  private static final int LAYOUT_DIALOGCOMMONPOP = 20;

  private static final int LAYOUT_DIALOGNEWCLIENTBOOTS = 21;

  private static final int LAYOUT_DIALOGPAYSUCCESSLAYOUT = 22;

  private static final int LAYOUT_DIALOGPAYWAY = 23;

  private static final int LAYOUT_DIALOGRENEWALS = 24;

  /**
   * This index and the next are the only ones whose bindings are built from a View array. They are
   * also the only layouts that the View[] overload of getDataBinder recognises.
   */
  private static final int LAYOUT_EMPTYLISTVIEW = 25;

  /**
   * Shares the View-array construction with LAYOUT_EMPTYLISTVIEW in both getDataBinder overloads.
   */
  private static final int LAYOUT_EMPTYMSGVIEW = 26;

  private static final int LAYOUT_FLOATINGACTION = 27;

  private static final int LAYOUT_FRAGMENTBASKSINGLE = 28;

  /**
   * Declared before LAYOUT_FRAGMENTCOMPEPRODUCTS yet numbered after it, because the value, not the
   * declaration order, decides the index and "compe_products" sorts before "compensate_message".
   * The switch cares only about uniqueness, so swapping the two declarations changes nothing.
   */
  private static final int LAYOUT_FRAGMENTCOMPENSATEMESSAGE = 30;

  /**
   * Value 29 sits between LAYOUT_FRAGMENTBASKSINGLE (28) and LAYOUT_FRAGMENTCOMPENSATEMESSAGE
   * (30). Reusing 30 here would give the switch two equal case labels, and the class would then
   * fail to compile, so duplicate indices cannot slip through.
   */
  private static final int LAYOUT_FRAGMENTCOMPEPRODUCTS = 29;

  private static final int LAYOUT_FRAGMENTFASHIONFAV = 31;

  private static final int LAYOUT_FRAGMENTFASHIONSHOP = 32;

  private static final int LAYOUT_FRAGMENTFAVORITEGOODS = 33;

  private static final int LAYOUT_FRAGMENTLOGISTICS = 34;

  private static final int LAYOUT_FRAGMENTMALLCLASSIFY = 35;

  private static final int LAYOUT_FRAGMENTORDERLIST = 36;

  private static final int LAYOUT_FRAGMENTRETURNGOODS = 37;

  private static final int LAYOUT_FRAGMENTSALETOP = 38;

  private static final int LAYOUT_FRAGMENTSESSIONLIST = 39;

  private static final int LAYOUT_GOODSITEM = 40;

  private static final int LAYOUT_HEADHISTORYSEARCH = 41;

  /**
   * home_type_item and home_type_item1 to home_type_item6 are separate layouts with their own
   * indices, 42 to 48. The unsuffixed one comes first only because of name order.
   */
  private static final int LAYOUT_HOMETYPEITEM = 42;

  /**
   * Index 43 belongs to home_type_item1. The digit in a layout's name and its index are unrelated,
   * for example home_type_item6 sits at 48.
   */
  private static final int LAYOUT_HOMETYPEITEM1 = 43;

  private static final int LAYOUT_HOMETYPEITEM2 = 44;

  private static final int LAYOUT_HOMETYPEITEM3 = 45;

  private static final int LAYOUT_HOMETYPEITEM4 = 46;

  private static final int LAYOUT_HOMETYPEITEM5 = 47;

  private static final int LAYOUT_HOMETYPEITEM6 = 48;

  private static final int LAYOUT_ITEMBRANDFAV = 49;

  private static final int LAYOUT_ITEMBRANDGOODSFILTER = 50;

  private static final int LAYOUT_ITEMBRANDSNECE = 51;

  private static final int LAYOUT_ITEMBRANDSTYLE = 52;

  /**
   * The four cat_type layouts take 53 to 56 in name order: plain, center, left, right.
   */
  private static final int LAYOUT_ITEMCATTYPE = 53;

  private static final int LAYOUT_ITEMCATTYPECENTER = 54;

  private static final int LAYOUT_ITEMCATTYPELEFT = 55;

  private static final int LAYOUT_ITEMCATTYPERIGHT = 56;

  private static final int LAYOUT_ITEMCOMPENSATEMESSAGE = 57;

  private static final int LAYOUT_ITEMEMPTYBRAND = 58;

  private static final int LAYOUT_ITEMFASHIONBANNER = 59;

  private static final int LAYOUT_ITEMFASHIONBRANDLIST = 60;

  private static final int LAYOUT_ITEMFASHIONBRANDSTYLE = 61;

  private static final int LAYOUT_ITEMFAVEMPTY = 62;

  private static final int LAYOUT_ITEMFAVORITEGOODS = 63;

  private static final int LAYOUT_ITEMFAVORITETITLE = 64;

  private static final int LAYOUT_ITEMGOODFRIENDASSISTANCETEAM = 65;

  private static final int LAYOUT_ITEMGOODSINFO = 66;

  private static final int LAYOUT_ITEMGOODSSALETOP = 67;

  private static final int LAYOUT_ITEMGOODSSORT = 68;

  private static final int LAYOUT_ITEMHOTBRAND = 69;

  private static final int LAYOUT_ITEMKEYWORD = 70;

  private static final int LAYOUT_ITEMLOGISTICS = 71;

  private static final int LAYOUT_ITEMMEMBERLABEL = 72;

  private static final int LAYOUT_ITEMMEMBERPAYMENT = 73;

  private static final int LAYOUT_ITEMMEMBERTYPE = 74;

  private static final int LAYOUT_ITEMMOREBRAND = 75;

  private static final int LAYOUT_ITEMORDERGOODSVIEW = 76;

  private static final int LAYOUT_ITEMORDERVIEW = 77;

  private static final int LAYOUT_ITEMPROBLEMORDER = 78;

  private static final int LAYOUT_ITEMPROBLEMORDERGOODSVIEW = 79;

  private static final int LAYOUT_ITEMRETURNGOODSMESSAGE = 80;

  private static final int LAYOUT_ITEMRVBASKSINGLE = 81;

  private static final int LAYOUT_ITEMRVMESSAGETYPE = 82;

  private static final int LAYOUT_ITEMRVPICKGOODS = 83;

  private static final int LAYOUT_ITEMRVSESSIONLIST = 84;

  private static final int LAYOUT_ITEMSELECTORDERGOODSVIEW = 85;

  private static final int LAYOUT_ITEMSHAREWXMINIPROGRAM = 86;

  private static final int LAYOUT_ITEMSPECBRANDICON = 87;

  private static final int LAYOUT_ITEMSPECIALEMPTYGOODS = 88;

  /**
   * item_sys_msg_info (89) sorts before item_system_msg (90) because the underscore after "sys"
   * comes before the letter "t".
   */
  private static final int LAYOUT_ITEMSYSMSGINFO = 89;

  private static final int LAYOUT_ITEMSYSTEMMSG = 90;

  private static final int LAYOUT_ITEMTEMPMEMBERPAYMENT = 91;

  private static final int LAYOUT_ITEMTEMPLATESBRAND = 92;

  private static final int LAYOUT_ITEMTYPETITLE = 93;

  private static final int LAYOUT_ITEMWITHDRAWDEPOSIT = 94;

  private static final int LAYOUT_KEYWORDGOODSSPECIAL = 95;

  /**
   * "new" sorts before "withdraw", so the share layout with "new" in its name takes 96 and the
   * other takes 97.
   */
  private static final int LAYOUT_LAYOUTSHARENEWWITHDRAWDEPOSIT = 96;

  private static final int LAYOUT_LAYOUTSHAREWITHDRAWDEPOSIT = 97;

  private static final int LAYOUT_MALLFLOATINGACTION = 98;

  private static final int LAYOUT_MALLTYPETITLE = 99;

  private static final int LAYOUT_MEMBERPAYMENTPUPWINDOW = 100;

  /**
   * order_empty_view and order_empty_view_feedback are distinct layouts at 101 and 102, even
   * though one name is a prefix of the other.
   */
  private static final int LAYOUT_ORDEREMPTYVIEW = 101;

  private static final int LAYOUT_ORDEREMPTYVIEWFEEDBACK = 102;

  private static final int LAYOUT_ORDERFOOTER = 103;

  private static final int LAYOUT_PAYSUCCESSWITHDRAWDEPOSITLAYOUT = 104;

  private static final int LAYOUT_POPCOMMONFILTER = 105;

  private static final int LAYOUT_RECOMGOODITEM = 106;

  private static final int LAYOUT_REMARKVIEW = 107;

  /**
   * sp_gv_index_layout takes 108, ahead of special_recommed_goods at 109, because an underscore
   * sorts before the letter "e".
   */
  private static final int LAYOUT_SPGVINDEXLAYOUT = 108;

  private static final int LAYOUT_SPECIALRECOMMEDGOODS = 109;

  private static final int LAYOUT_TITLEBAR = 110;

  /**
   * The highest index, 111, equals the initial capacity given to INTERNAL_LAYOUT_ID_LOOKUP and to
   * the InnerLayoutIdLookup map. A layout added beyond it still works, because both containers
   * grow on demand and the capacity only sizes the first allocation.
   */
  private static final int LAYOUT_WITHDRAWDEPOSITDETAILLAYOUT = 111;

  /**
   * Keys are the app's R.layout resource ids, which are large and sparse, and values are the small
   * indices above. A SparseIntArray keeps these as sorted int pairs, and a miss on get returns 0.
   * For example, R.layout.title_bar maps to 110, and any id not put below maps to 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(111);

  static {
    // This block runs once when the class initialises, before any getDataBinder call can run. A
    // put for an id already present would overwrite the earlier index, so each R.layout id must
    // appear only once.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bask_single, LAYOUT_ACTIVITYBASKSINGLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_binding_user, LAYOUT_ACTIVITYBINDINGUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_brand_goods, LAYOUT_ACTIVITYBRANDGOODS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_classify_goods, LAYOUT_ACTIVITYCLASSIFYGOODS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_collocation_goods, LAYOUT_ACTIVITYCOLLOCATIONGOODS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_fashion_brand_list, LAYOUT_ACTIVITYFASHIONBRANDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_favor, LAYOUT_ACTIVITYFAVOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_history_search, LAYOUT_ACTIVITYHISTORYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mall_classify, LAYOUT_ACTIVITYMALLCLASSIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mall_sale_top, LAYOUT_ACTIVITYMALLSALETOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_member_center, LAYOUT_ACTIVITYMEMBERCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_message_center, LAYOUT_ACTIVITYMESSAGECENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_order_list, LAYOUT_ACTIVITYORDERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_problem_order, LAYOUT_ACTIVITYPROBLEMORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_referrer, LAYOUT_ACTIVITYREFERRER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_system_message, LAYOUT_ACTIVITYSYSTEMMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_trade_message, LAYOUT_ACTIVITYTRADEMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_address_detail, LAYOUT_ACTIVITYUSERADDRESSDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_withdraw_deposit, LAYOUT_ACTIVITYWITHDRAWDEPOSIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_common_pop, LAYOUT_DIALOGCOMMONPOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_newclient_boots, LAYOUT_DIALOGNEWCLIENTBOOTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_pay_success_layout, LAYOUT_DIALOGPAYSUCCESSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_pay_way, LAYOUT_DIALOGPAYWAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_renewals, LAYOUT_DIALOGRENEWALS);
    // empty_list_view and empty_msg_view map to 25 and 26, the two indices that the View[]
    // overload also accepts.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.empty_list_view, LAYOUT_EMPTYLISTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.empty_msg_view, LAYOUT_EMPTYMSGVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.floating_action, LAYOUT_FLOATINGACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bask_single, LAYOUT_FRAGMENTBASKSINGLE);
    // This put and the next tie fragment_compe_products to 29 and fragment_compensate_message to
    // 30. The switch branches at those labels therefore get the matching layouts, even though the
    // constants were declared the other way round.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_compe_products, LAYOUT_FRAGMENTCOMPEPRODUCTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_compensate_message, LAYOUT_FRAGMENTCOMPENSATEMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_fashion_fav, LAYOUT_FRAGMENTFASHIONFAV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_fashion_shop, LAYOUT_FRAGMENTFASHIONSHOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_favorite_goods, LAYOUT_FRAGMENTFAVORITEGOODS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_logistics, LAYOUT_FRAGMENTLOGISTICS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mall_classify, LAYOUT_FRAGMENTMALLCLASSIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_order_list, LAYOUT_FRAGMENTORDERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_return_goods, LAYOUT_FRAGMENTRETURNGOODS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sale_top, LAYOUT_FRAGMENTSALETOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_session_list, LAYOUT_FRAGMENTSESSIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.goods_item, LAYOUT_GOODSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.head_history_search, LAYOUT_HEADHISTORYSEARCH);
    // The seven home_type_item puts map to consecutive indices 42 to 48. Each R.layout id is its
    // own key, even though the names differ by a single digit.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_type_item, LAYOUT_HOMETYPEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_type_item1, LAYOUT_HOMETYPEITEM1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_type_item2, LAYOUT_HOMETYPEITEM2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_type_item3, LAYOUT_HOMETYPEITEM3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_type_item4, LAYOUT_HOMETYPEITEM4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_type_item5, LAYOUT_HOMETYPEITEM5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_type_item6, LAYOUT_HOMETYPEITEM6);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_brand_fav, LAYOUT_ITEMBRANDFAV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_brand_goods_filter, LAYOUT_ITEMBRANDGOODSFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_brand_snece, LAYOUT_ITEMBRANDSNECE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_brand_style, LAYOUT_ITEMBRANDSTYLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cat_type, LAYOUT_ITEMCATTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cat_type_center, LAYOUT_ITEMCATTYPECENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cat_type_left, LAYOUT_ITEMCATTYPELEFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cat_type_right, LAYOUT_ITEMCATTYPERIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_compensate_message, LAYOUT_ITEMCOMPENSATEMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_empty_brand, LAYOUT_ITEMEMPTYBRAND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_fashion_banner, LAYOUT_ITEMFASHIONBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_fashion_brand_list, LAYOUT_ITEMFASHIONBRANDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_fashion_brand_style, LAYOUT_ITEMFASHIONBRANDSTYLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_fav_empty, LAYOUT_ITEMFAVEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_favorite_goods, LAYOUT_ITEMFAVORITEGOODS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_favorite_title, LAYOUT_ITEMFAVORITETITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_good_friend_assistance_team, LAYOUT_ITEMGOODFRIENDASSISTANCETEAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_goods_info, LAYOUT_ITEMGOODSINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_goods_sale_top, LAYOUT_ITEMGOODSSALETOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_goods_sort, LAYOUT_ITEMGOODSSORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_hot_brand, LAYOUT_ITEMHOTBRAND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_keyword, LAYOUT_ITEMKEYWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_logistics, LAYOUT_ITEMLOGISTICS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_member_label, LAYOUT_ITEMMEMBERLABEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_member_payment, LAYOUT_ITEMMEMBERPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_member_type, LAYOUT_ITEMMEMBERTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_more_brand, LAYOUT_ITEMMOREBRAND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_order_goods_view, LAYOUT_ITEMORDERGOODSVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_order_view, LAYOUT_ITEMORDERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_problem_order, LAYOUT_ITEMPROBLEMORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_problem_order_goods_view, LAYOUT_ITEMPROBLEMORDERGOODSVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_return_goods_message, LAYOUT_ITEMRETURNGOODSMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_rv_bask_single, LAYOUT_ITEMRVBASKSINGLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_rv_message_type, LAYOUT_ITEMRVMESSAGETYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_rv_pick_goods, LAYOUT_ITEMRVPICKGOODS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_rv_session_list, LAYOUT_ITEMRVSESSIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_select_order_goods_view, LAYOUT_ITEMSELECTORDERGOODSVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_share_wxminiprogram, LAYOUT_ITEMSHAREWXMINIPROGRAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_spec_brandicon, LAYOUT_ITEMSPECBRANDICON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_special_empty_goods, LAYOUT_ITEMSPECIALEMPTYGOODS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_sys_msg_info, LAYOUT_ITEMSYSMSGINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_system_msg, LAYOUT_ITEMSYSTEMMSG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_temp_member_payment, LAYOUT_ITEMTEMPMEMBERPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_templates_brand, LAYOUT_ITEMTEMPLATESBRAND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_type_title, LAYOUT_ITEMTYPETITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_withdraw_deposit, LAYOUT_ITEMWITHDRAWDEPOSIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.keyword_goods_special, LAYOUT_KEYWORDGOODSSPECIAL);
    // The two share layouts map to separate indices, 96 and 97. Swapping the constants here would
    // send each layout to the other's tag check, and every bind of either layout would then throw.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_share_new_withdraw_deposit, LAYOUT_LAYOUTSHARENEWWITHDRAWDEPOSIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_share_withdraw_deposit, LAYOUT_LAYOUTSHAREWITHDRAWDEPOSIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mall_floating_action, LAYOUT_MALLFLOATINGACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mall_type_title, LAYOUT_MALLTYPETITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.member_payment_pupwindow, LAYOUT_MEMBERPAYMENTPUPWINDOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.order_empty_view, LAYOUT_ORDEREMPTYVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.order_empty_view_feedback, LAYOUT_ORDEREMPTYVIEWFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.order_footer, LAYOUT_ORDERFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pay_success_withdraw_deposit_layout, LAYOUT_PAYSUCCESSWITHDRAWDEPOSITLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_common_filter, LAYOUT_POPCOMMONFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recom_good_item, LAYOUT_RECOMGOODITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.remark_view, LAYOUT_REMARKVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sp_gv_index_layout, LAYOUT_SPGVINDEXLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.special_recommed_goods, LAYOUT_SPECIALRECOMMEDGOODS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.title_bar, LAYOUT_TITLEBAR);
    // This is the last entry, giving one entry per index from 1 to 111. A layout missing from this
    // block never reaches the switch, whatever its tag.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.withdraw_deposit_detail_layout, LAYOUT_WITHDRAWDEPOSITDETAILLAYOUT);
  }

  /**
   * Builds the binding for a single root view. The layout id picks a branch, and the root's tag
   * must equal that layout's expected tag string, or the call throws. When the layout id is not
   * among the 111 put above, the method returns null without reading the tag, which tells the
   * caller that this mapper does not handle that id. The component argument is handed unchanged to
   * the binding constructor.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A miss yields 0, not an exception, so an unknown layout id passes quietly to the return null
    // at the end.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive indices reach the tag check, because 0 is the miss value and every constant is
    // at least 1.
    if(localizedLayoutId > 0) {
      // The tag is read once per call and shared by whichever case runs. In the View[] overload
      // the tag comes from the first view instead.
      final Object tag = view.getTag();
      // For every known layout, a root with no tag at all is rejected before the switch. The error
      // is a plain RuntimeException rather than the per-layout IllegalArgumentException.
      if(tag == null) {
        // Unlike the mismatch messages below, this message does not name the layout that was
        // requested.
        throw new RuntimeException("view must have a tag");
      }
      // Every case has the same shape: compare the tag with "layout/<name>_0", construct the
      // binding on a match, and throw otherwise. No case falls through to the next, because each
      // one either returns or throws. There is no default branch, so an index without a case would
      // reach return null.
      switch(localizedLayoutId) {
        // Example: a view tagged "layout/activity_bask_single_0" with layoutId
        // R.layout.activity_bask_single looks up index 1. This case matches and returns a new
        // ActivityBaskSingleBindingImpl for that view.
        case  LAYOUT_ACTIVITYBASKSINGLE: {
          // The expected string is the receiver, so String.equals decides the match. Any tag
          // object that is not an equal String fails, including a StringBuilder holding the same
          // text.
          if ("layout/activity_bask_single_0".equals(tag)) {
            // A match builds a new binding object on every call. Nothing is cached, so two calls
            // with the same view yield two bindings.
            return new ActivityBaskSingleBindingImpl(component, view);
          }
          // The message names the layout and the tag actually received. For example, passing
          // R.layout.activity_bask_single with a view tagged "layout/title_bar_0" throws with
          // "Received: layout/title_bar_0".
          throw new IllegalArgumentException("The tag for activity_bask_single is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBINDINGUSER: {
          if ("layout/activity_binding_user_0".equals(tag)) {
            return new ActivityBindingUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_binding_user is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBRANDGOODS: {
          if ("layout/activity_brand_goods_0".equals(tag)) {
            return new ActivityBrandGoodsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_brand_goods is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCLASSIFYGOODS: {
          if ("layout/activity_classify_goods_0".equals(tag)) {
            return new ActivityClassifyGoodsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_classify_goods is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOLLOCATIONGOODS: {
          if ("layout/activity_collocation_goods_0".equals(tag)) {
            return new ActivityCollocationGoodsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_collocation_goods is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFASHIONBRANDLIST: {
          if ("layout/activity_fashion_brand_list_0".equals(tag)) {
            return new ActivityFashionBrandListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_fashion_brand_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFAVOR: {
          if ("layout/activity_favor_0".equals(tag)) {
            return new ActivityFavorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_favor is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHISTORYSEARCH: {
          if ("layout/activity_history_search_0".equals(tag)) {
            return new ActivityHistorySearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_history_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMALLCLASSIFY: {
          if ("layout/activity_mall_classify_0".equals(tag)) {
            return new ActivityMallClassifyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mall_classify is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMALLSALETOP: {
          if ("layout/activity_mall_sale_top_0".equals(tag)) {
            return new ActivityMallSaleTopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mall_sale_top is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMEMBERCENTER: {
          if ("layout/activity_member_center_0".equals(tag)) {
            return new ActivityMemberCenterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_member_center is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMESSAGECENTER: {
          if ("layout/activity_message_center_0".equals(tag)) {
            return new ActivityMessageCenterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_message_center is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYORDERLIST: {
          if ("layout/activity_order_list_0".equals(tag)) {
            return new ActivityOrderListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_order_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPROBLEMORDER: {
          if ("layout/activity_problem_order_0".equals(tag)) {
            return new ActivityProblemOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_problem_order is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREFERRER: {
          if ("layout/activity_referrer_0".equals(tag)) {
            return new ActivityReferrerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_referrer is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSYSTEMMESSAGE: {
          if ("layout/activity_system_message_0".equals(tag)) {
            return new ActivitySystemMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_system_message is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTRADEMESSAGE: {
          if ("layout/activity_trade_message_0".equals(tag)) {
            return new ActivityTradeMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_trade_message is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERADDRESSDETAIL: {
          if ("layout/activity_user_address_detail_0".equals(tag)) {
            return new ActivityUserAddressDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_address_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWITHDRAWDEPOSIT: {
          if ("layout/activity_withdraw_deposit_0".equals(tag)) {
            return new ActivityWithdrawDepositBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_withdraw_deposit is invalid. Received: " + tag);
        }
        // Example: dialog_common_pop resolves to index 20, and a matching tag gives a
        // DialogCommonPopBindingImpl. Like all but two bindings here, it receives the single root
        // view rather than an array.
        case  LAYOUT_DIALOGCOMMONPOP: {
          if ("layout/dialog_common_pop_0".equals(tag)) {
            return new DialogCommonPopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_common_pop is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGNEWCLIENTBOOTS: {
          if ("layout/dialog_newclient_boots_0".equals(tag)) {
            return new DialogNewclientBootsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_newclient_boots is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPAYSUCCESSLAYOUT: {
          if ("layout/dialog_pay_success_layout_0".equals(tag)) {
            return new DialogPaySuccessLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_pay_success_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPAYWAY: {
          if ("layout/dialog_pay_way_0".equals(tag)) {
            return new DialogPayWayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_pay_way is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGRENEWALS: {
          if ("layout/dialog_renewals_0".equals(tag)) {
            return new DialogRenewalsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_renewals is invalid. Received: " + tag);
        }
        // Unlike the other cases, this binding's constructor takes a View array, so the lone root
        // is wrapped in a one-element array. The same class is built from the caller's whole array
        // in the View[] overload.
        case  LAYOUT_EMPTYLISTVIEW: {
          if ("layout/empty_list_view_0".equals(tag)) {
            return new EmptyListViewBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for empty_list_view is invalid. Received: " + tag);
        }
        // Uses the same one-element-array wrapping as empty_list_view. These two are the only
        // cases in this switch that wrap.
        case  LAYOUT_EMPTYMSGVIEW: {
          if ("layout/empty_msg_view_0".equals(tag)) {
            return new EmptyMsgViewBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for empty_msg_view is invalid. Received: " + tag);
        }
        case  LAYOUT_FLOATINGACTION: {
          if ("layout/floating_action_0".equals(tag)) {
            return new FloatingActionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for floating_action is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBASKSINGLE: {
          if ("layout/fragment_bask_single_0".equals(tag)) {
            return new FragmentBaskSingleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bask_single is invalid. Received: " + tag);
        }
        // The cases here follow the index values, 29 before 30, while the constant declarations
        // above list 30 first. A switch matches by value, so the order of the cases does not
        // matter.
        case  LAYOUT_FRAGMENTCOMPEPRODUCTS: {
          if ("layout/fragment_compe_products_0".equals(tag)) {
            return new FragmentCompeProductsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_compe_products is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOMPENSATEMESSAGE: {
          if ("layout/fragment_compensate_message_0".equals(tag)) {
            return new FragmentCompensateMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_compensate_message is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFASHIONFAV: {
          if ("layout/fragment_fashion_fav_0".equals(tag)) {
            return new FragmentFashionFavBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_fashion_fav is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFASHIONSHOP: {
          if ("layout/fragment_fashion_shop_0".equals(tag)) {
            return new FragmentFashionShopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_fashion_shop is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFAVORITEGOODS: {
          if ("layout/fragment_favorite_goods_0".equals(tag)) {
            return new FragmentFavoriteGoodsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_favorite_goods is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGISTICS: {
          if ("layout/fragment_logistics_0".equals(tag)) {
            return new FragmentLogisticsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_logistics is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMALLCLASSIFY: {
          if ("layout/fragment_mall_classify_0".equals(tag)) {
            return new FragmentMallClassifyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mall_classify is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTORDERLIST: {
          if ("layout/fragment_order_list_0".equals(tag)) {
            return new FragmentOrderListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_order_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRETURNGOODS: {
          if ("layout/fragment_return_goods_0".equals(tag)) {
            return new FragmentReturnGoodsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_return_goods is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSALETOP: {
          if ("layout/fragment_sale_top_0".equals(tag)) {
            return new FragmentSaleTopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sale_top is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSESSIONLIST: {
          if ("layout/fragment_session_list_0".equals(tag)) {
            return new FragmentSessionListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_session_list is invalid. Received: " + tag);
        }
        case  LAYOUT_GOODSITEM: {
          if ("layout/goods_item_0".equals(tag)) {
            return new GoodsItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for goods_item is invalid. Received: " + tag);
        }
        case  LAYOUT_HEADHISTORYSEARCH: {
          if ("layout/head_history_search_0".equals(tag)) {
            return new HeadHistorySearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for head_history_search is invalid. Received: " + tag);
        }
        // home_type_item and home_type_item1 differ only by a digit. The tag for this case is
        // "layout/home_type_item_0", so a view tagged "layout/home_type_item1_0" passed with
        // R.layout.home_type_item throws here rather than being bound as the other layout.
        case  LAYOUT_HOMETYPEITEM: {
          if ("layout/home_type_item_0".equals(tag)) {
            return new HomeTypeItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_type_item is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMETYPEITEM1: {
          if ("layout/home_type_item1_0".equals(tag)) {
            return new HomeTypeItem1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_type_item1 is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMETYPEITEM2: {
          if ("layout/home_type_item2_0".equals(tag)) {
            return new HomeTypeItem2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_type_item2 is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMETYPEITEM3: {
          if ("layout/home_type_item3_0".equals(tag)) {
            return new HomeTypeItem3BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_type_item3 is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMETYPEITEM4: {
          if ("layout/home_type_item4_0".equals(tag)) {
            return new HomeTypeItem4BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_type_item4 is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMETYPEITEM5: {
          if ("layout/home_type_item5_0".equals(tag)) {
            return new HomeTypeItem5BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_type_item5 is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMETYPEITEM6: {
          if ("layout/home_type_item6_0".equals(tag)) {
            return new HomeTypeItem6BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_type_item6 is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBRANDFAV: {
          if ("layout/item_brand_fav_0".equals(tag)) {
            return new ItemBrandFavBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_brand_fav is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBRANDGOODSFILTER: {
          if ("layout/item_brand_goods_filter_0".equals(tag)) {
            return new ItemBrandGoodsFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_brand_goods_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBRANDSNECE: {
          if ("layout/item_brand_snece_0".equals(tag)) {
            return new ItemBrandSneceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_brand_snece is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBRANDSTYLE: {
          if ("layout/item_brand_style_0".equals(tag)) {
            return new ItemBrandStyleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_brand_style is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCATTYPE: {
          if ("layout/item_cat_type_0".equals(tag)) {
            return new ItemCatTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_cat_type is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCATTYPECENTER: {
          if ("layout/item_cat_type_center_0".equals(tag)) {
            return new ItemCatTypeCenterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_cat_type_center is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCATTYPELEFT: {
          if ("layout/item_cat_type_left_0".equals(tag)) {
            return new ItemCatTypeLeftBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_cat_type_left is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCATTYPERIGHT: {
          if ("layout/item_cat_type_right_0".equals(tag)) {
            return new ItemCatTypeRightBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_cat_type_right is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOMPENSATEMESSAGE: {
          if ("layout/item_compensate_message_0".equals(tag)) {
            return new ItemCompensateMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_compensate_message is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEMPTYBRAND: {
          if ("layout/item_empty_brand_0".equals(tag)) {
            return new ItemEmptyBrandBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_empty_brand is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFASHIONBANNER: {
          if ("layout/item_fashion_banner_0".equals(tag)) {
            return new ItemFashionBannerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_fashion_banner is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFASHIONBRANDLIST: {
          if ("layout/item_fashion_brand_list_0".equals(tag)) {
            return new ItemFashionBrandListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_fashion_brand_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFASHIONBRANDSTYLE: {
          if ("layout/item_fashion_brand_style_0".equals(tag)) {
            return new ItemFashionBrandStyleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_fashion_brand_style is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFAVEMPTY: {
          if ("layout/item_fav_empty_0".equals(tag)) {
            return new ItemFavEmptyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_fav_empty is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFAVORITEGOODS: {
          if ("layout/item_favorite_goods_0".equals(tag)) {
            return new ItemFavoriteGoodsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_favorite_goods is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFAVORITETITLE: {
          if ("layout/item_favorite_title_0".equals(tag)) {
            return new ItemFavoriteTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_favorite_title is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGOODFRIENDASSISTANCETEAM: {
          if ("layout/item_good_friend_assistance_team_0".equals(tag)) {
            return new ItemGoodFriendAssistanceTeamBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_good_friend_assistance_team is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGOODSINFO: {
          if ("layout/item_goods_info_0".equals(tag)) {
            return new ItemGoodsInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_goods_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGOODSSALETOP: {
          if ("layout/item_goods_sale_top_0".equals(tag)) {
            return new ItemGoodsSaleTopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_goods_sale_top is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGOODSSORT: {
          if ("layout/item_goods_sort_0".equals(tag)) {
            return new ItemGoodsSortBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_goods_sort is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOTBRAND: {
          if ("layout/item_hot_brand_0".equals(tag)) {
            return new ItemHotBrandBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_hot_brand is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMKEYWORD: {
          if ("layout/item_keyword_0".equals(tag)) {
            return new ItemKeywordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_keyword is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLOGISTICS: {
          if ("layout/item_logistics_0".equals(tag)) {
            return new ItemLogisticsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_logistics is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMEMBERLABEL: {
          if ("layout/item_member_label_0".equals(tag)) {
            return new ItemMemberLabelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_member_label is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMEMBERPAYMENT: {
          if ("layout/item_member_payment_0".equals(tag)) {
            return new ItemMemberPaymentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_member_payment is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMEMBERTYPE: {
          if ("layout/item_member_type_0".equals(tag)) {
            return new ItemMemberTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_member_type is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMOREBRAND: {
          if ("layout/item_more_brand_0".equals(tag)) {
            return new ItemMoreBrandBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_more_brand is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMORDERGOODSVIEW: {
          if ("layout/item_order_goods_view_0".equals(tag)) {
            return new ItemOrderGoodsViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_order_goods_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMORDERVIEW: {
          if ("layout/item_order_view_0".equals(tag)) {
            return new ItemOrderViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_order_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPROBLEMORDER: {
          if ("layout/item_problem_order_0".equals(tag)) {
            return new ItemProblemOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_problem_order is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPROBLEMORDERGOODSVIEW: {
          if ("layout/item_problem_order_goods_view_0".equals(tag)) {
            return new ItemProblemOrderGoodsViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_problem_order_goods_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRETURNGOODSMESSAGE: {
          if ("layout/item_return_goods_message_0".equals(tag)) {
            return new ItemReturnGoodsMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_return_goods_message is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRVBASKSINGLE: {
          if ("layout/item_rv_bask_single_0".equals(tag)) {
            return new ItemRvBaskSingleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_rv_bask_single is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRVMESSAGETYPE: {
          if ("layout/item_rv_message_type_0".equals(tag)) {
            return new ItemRvMessageTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_rv_message_type is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRVPICKGOODS: {
          if ("layout/item_rv_pick_goods_0".equals(tag)) {
            return new ItemRvPickGoodsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_rv_pick_goods is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRVSESSIONLIST: {
          if ("layout/item_rv_session_list_0".equals(tag)) {
            return new ItemRvSessionListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_rv_session_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSELECTORDERGOODSVIEW: {
          if ("layout/item_select_order_goods_view_0".equals(tag)) {
            return new ItemSelectOrderGoodsViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_select_order_goods_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSHAREWXMINIPROGRAM: {
          if ("layout/item_share_wxminiprogram_0".equals(tag)) {
            return new ItemShareWxminiprogramBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_share_wxminiprogram is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSPECBRANDICON: {
          if ("layout/item_spec_brandicon_0".equals(tag)) {
            return new ItemSpecBrandiconBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_spec_brandicon is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSPECIALEMPTYGOODS: {
          if ("layout/item_special_empty_goods_0".equals(tag)) {
            return new ItemSpecialEmptyGoodsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_special_empty_goods is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSYSMSGINFO: {
          if ("layout/item_sys_msg_info_0".equals(tag)) {
            return new ItemSysMsgInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_sys_msg_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSYSTEMMSG: {
          if ("layout/item_system_msg_0".equals(tag)) {
            return new ItemSystemMsgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_system_msg is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTEMPMEMBERPAYMENT: {
          if ("layout/item_temp_member_payment_0".equals(tag)) {
            return new ItemTempMemberPaymentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_temp_member_payment is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTEMPLATESBRAND: {
          if ("layout/item_templates_brand_0".equals(tag)) {
            return new ItemTemplatesBrandBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_templates_brand is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTYPETITLE: {
          if ("layout/item_type_title_0".equals(tag)) {
            return new ItemTypeTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_type_title is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMWITHDRAWDEPOSIT: {
          if ("layout/item_withdraw_deposit_0".equals(tag)) {
            return new ItemWithdrawDepositBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_withdraw_deposit is invalid. Received: " + tag);
        }
        case  LAYOUT_KEYWORDGOODSSPECIAL: {
          if ("layout/keyword_goods_special_0".equals(tag)) {
            return new KeywordGoodsSpecialBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for keyword_goods_special is invalid. Received: " + tag);
        }
        // The tags for the two share layouts differ only by "new_", and equals is exact. A view
        // tagged for one of them therefore throws when passed with the other's layout id.
        case  LAYOUT_LAYOUTSHARENEWWITHDRAWDEPOSIT: {
          if ("layout/layout_share_new_withdraw_deposit_0".equals(tag)) {
            return new LayoutShareNewWithdrawDepositBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_share_new_withdraw_deposit is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSHAREWITHDRAWDEPOSIT: {
          if ("layout/layout_share_withdraw_deposit_0".equals(tag)) {
            return new LayoutShareWithdrawDepositBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_share_withdraw_deposit is invalid. Received: " + tag);
        }
        case  LAYOUT_MALLFLOATINGACTION: {
          if ("layout/mall_floating_action_0".equals(tag)) {
            return new MallFloatingActionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mall_floating_action is invalid. Received: " + tag);
        }
        case  LAYOUT_MALLTYPETITLE: {
          if ("layout/mall_type_title_0".equals(tag)) {
            return new MallTypeTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mall_type_title is invalid. Received: " + tag);
        }
        case  LAYOUT_MEMBERPAYMENTPUPWINDOW: {
          if ("layout/member_payment_pupwindow_0".equals(tag)) {
            return new MemberPaymentPupwindowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for member_payment_pupwindow is invalid. Received: " + tag);
        }
        // The tag must equal "layout/order_empty_view_0" exactly.
        // "layout/order_empty_view_feedback_0" shares its start but fails equals and throws here;
        // that layout reaches OrderEmptyViewFeedbackBindingImpl only through its own layout id in
        // the next case.
        case  LAYOUT_ORDEREMPTYVIEW: {
          if ("layout/order_empty_view_0".equals(tag)) {
            return new OrderEmptyViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for order_empty_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ORDEREMPTYVIEWFEEDBACK: {
          if ("layout/order_empty_view_feedback_0".equals(tag)) {
            return new OrderEmptyViewFeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for order_empty_view_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_ORDERFOOTER: {
          if ("layout/order_footer_0".equals(tag)) {
            return new OrderFooterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for order_footer is invalid. Received: " + tag);
        }
        case  LAYOUT_PAYSUCCESSWITHDRAWDEPOSITLAYOUT: {
          if ("layout/pay_success_withdraw_deposit_layout_0".equals(tag)) {
            return new PaySuccessWithdrawDepositLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pay_success_withdraw_deposit_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_POPCOMMONFILTER: {
          if ("layout/pop_common_filter_0".equals(tag)) {
            return new PopCommonFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pop_common_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_RECOMGOODITEM: {
          if ("layout/recom_good_item_0".equals(tag)) {
            return new RecomGoodItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recom_good_item is invalid. Received: " + tag);
        }
        case  LAYOUT_REMARKVIEW: {
          if ("layout/remark_view_0".equals(tag)) {
            return new RemarkViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for remark_view is invalid. Received: " + tag);
        }
        case  LAYOUT_SPGVINDEXLAYOUT: {
          if ("layout/sp_gv_index_layout_0".equals(tag)) {
            return new SpGvIndexLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sp_gv_index_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SPECIALRECOMMEDGOODS: {
          if ("layout/special_recommed_goods_0".equals(tag)) {
            return new SpecialRecommedGoodsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for special_recommed_goods is invalid. Received: " + tag);
        }
        // Worked trace: R.layout.title_bar looks up index 110, the tag "layout/title_bar_0"
        // matches, and a TitleBarBindingImpl is returned. The same tag given to getLayoutId yields
        // R.layout.title_bar, which completes the round trip.
        case  LAYOUT_TITLEBAR: {
          if ("layout/title_bar_0".equals(tag)) {
            return new TitleBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for title_bar is invalid. Received: " + tag);
        }
        // This is the highest index, 111. After it the switch ends, and only an index without a
        // case would reach the final return.
        case  LAYOUT_WITHDRAWDEPOSITDETAILLAYOUT: {
          if ("layout/withdraw_deposit_detail_layout_0".equals(tag)) {
            return new WithdrawDepositDetailLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for withdraw_deposit_detail_layout is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP, because every known
    // index either returns a binding or throws inside the switch.
    return null;
  }

  /**
   * Variant for layouts whose binding spans several root views, taking the tag from the first view
   * only. Only empty_list_view and empty_msg_view are handled, and any other layout id returns
   * null. For an id that the lookup knows, the first view must still carry a tag, or the
   * RuntimeException is thrown first.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array yields null before any lookup, so views[0] is always present below.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same table as the single-view overload. A miss gives 0 and goes straight to return
    // null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is checked; the tags of the other views are not read here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Only two cases are listed, so any other positive index falls out of the switch and reaches
      // return null.
      switch(localizedLayoutId) {
        // Example: an array of two views whose first is tagged "layout/empty_list_view_0", passed
        // with R.layout.empty_list_view, looks up index 25, and the whole array goes to the
        // constructor.
        case  LAYOUT_EMPTYLISTVIEW: {
          if ("layout/empty_list_view_0".equals(tag)) {
            // The caller's array is handed over as given, with all its views.
            return new EmptyListViewBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for empty_list_view is invalid. Received: " + tag);
        }
        // Follows the same path as empty_list_view, with index 26 and the tag
        // "layout/empty_msg_view_0".
        case  LAYOUT_EMPTYMSGVIEW: {
          if ("layout/empty_msg_view_0".equals(tag)) {
            return new EmptyMsgViewBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for empty_msg_view is invalid. Received: " + tag);
        }
      }
    }
    // Reached for ids not in the lookup, and for the 109 known layouts that have no multi-view
    // case.
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder: maps a root tag string to its R.layout id. The
   * result 0 means not found, matching the 0 that the forward table returns for a miss.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0 without touching the map. HashMap would accept a null key, but none is
    // stored, so the result would be the same either way.
    if (tag == null) {
      return 0;
    }
    // The first use of InnerLayoutIdLookup triggers its static initialiser, so the map is built on
    // the first call to getLayoutId rather than when this class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The boxed Integer is unboxed only after the null check. An unknown tag such as
    // "layout/title_bar_1" gives 0, because only the _0 forms are keys.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a numeric binding id into its property name through InnerBrLookup; for example, 37 gives
   * "viewModel" and 0 gives "_all". An id that was not put there, such as 40 or any negative
   * number, gives null, because SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // As with getLayoutId, the holder class and its table are initialised on first access here.
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Returns a fresh list on each call, holding a new instance of the mapper from the data binding
   * library's base adapters package. That mapper is thereby offered alongside this one to whoever
   * calls this method.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single dependency added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The name is fully qualified because its simple name is the same as this class's, so an
    // import would clash.
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    // The result is an ordinary ArrayList, so callers can modify it. Changes do not carry over to
    // later calls, since each call builds a new list.
    return result;
  }

  /**
   * Holds the names for binding ids 0 to 39 in a SparseArray, with the ids as keys and the names
   * as values. Like the other holder, it is built on first use, here by convertBrIdToString.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 41 is only an initial size; 40 entries are put below, and the table grows if
     * more are added.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(41);

    static {
      // Id 0 maps to "_all", and the rest run without gaps from 1 upward. A key therefore finds a
      // name exactly when it lies between 0 and 39.
      sKeys.put(0, "_all");
      sKeys.put(1, "bestTime");
      // The names are not in alphabetical order, and a name is found only by its number.
      sKeys.put(2, "select");
      sKeys.put(3, "keyViewModel");
      sKeys.put(4, "showWithdrawDetail");
      sKeys.put(5, "attributeSelected");
      sKeys.put(6, "goodsListener");
      sKeys.put(7, "listener");
      sKeys.put(8, "sceneViewModel");
      sKeys.put(9, "choose");
      sKeys.put(10, "recommend");
      sKeys.put(11, "delete");
      sKeys.put(12, "orderState");
      sKeys.put(13, "paySuccess");
      sKeys.put(14, "number");
      sKeys.put(15, "titleBar");
      sKeys.put(16, "fullAreaName");
      sKeys.put(17, "dataViewModel");
      sKeys.put(18, "model");
      sKeys.put(19, "unReadCount");
      sKeys.put(20, "bean");
      sKeys.put(21, "read");
      sKeys.put(22, "consignee");
      sKeys.put(23, "address");
      sKeys.put(24, "like");
      sKeys.put(25, "lastMessage");
      sKeys.put(26, "mobile");
      sKeys.put(27, "showDeleteBt");
      sKeys.put(28, "priceModel");
      sKeys.put(29, "sessionTime");
      sKeys.put(30, "baskSingleType");
      sKeys.put(31, "praise");
      sKeys.put(32, "queryType");
      sKeys.put(33, "templatesView");
      sKeys.put(34, "chooseBean");
      sKeys.put(35, "collcation");
      sKeys.put(36, "hint");
      // Example: convertBrIdToString(37) returns this "viewModel". It is distinct from "model" at
      // 18 and "dataViewModel" at 17, which are separate ids.
      sKeys.put(37, "viewModel");
      sKeys.put(38, "position");
      // This is the last entry, so ids of 40 and above return null.
      sKeys.put(39, "showStock");
    }
  }

  /**
   * Maps each root tag string to the R.layout id it belongs to, the inverse of the tag checks in
   * getDataBinder. The map is built on first use of getLayoutId.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Uses String keys because tags are compared as strings. There are 111 entries, one per layout
     * index.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(111);

    static {
      // Each key here must match the string tested in the corresponding switch case character for
      // character. That keeps getDataBinder(component, view, getLayoutId(tag)) accepting the same
      // tag it started from.
      sKeys.put("layout/activity_bask_single_0", R.layout.activity_bask_single);
      sKeys.put("layout/activity_binding_user_0", R.layout.activity_binding_user);
      sKeys.put("layout/activity_brand_goods_0", R.layout.activity_brand_goods);
      sKeys.put("layout/activity_classify_goods_0", R.layout.activity_classify_goods);
      sKeys.put("layout/activity_collocation_goods_0", R.layout.activity_collocation_goods);
      sKeys.put("layout/activity_fashion_brand_list_0", R.layout.activity_fashion_brand_list);
      sKeys.put("layout/activity_favor_0", R.layout.activity_favor);
      sKeys.put("layout/activity_history_search_0", R.layout.activity_history_search);
      sKeys.put("layout/activity_mall_classify_0", R.layout.activity_mall_classify);
      sKeys.put("layout/activity_mall_sale_top_0", R.layout.activity_mall_sale_top);
      sKeys.put("layout/activity_member_center_0", R.layout.activity_member_center);
      sKeys.put("layout/activity_message_center_0", R.layout.activity_message_center);
      sKeys.put("layout/activity_order_list_0", R.layout.activity_order_list);
      sKeys.put("layout/activity_problem_order_0", R.layout.activity_problem_order);
      sKeys.put("layout/activity_referrer_0", R.layout.activity_referrer);
      sKeys.put("layout/activity_system_message_0", R.layout.activity_system_message);
      sKeys.put("layout/activity_trade_message_0", R.layout.activity_trade_message);
      sKeys.put("layout/activity_user_address_detail_0", R.layout.activity_user_address_detail);
      sKeys.put("layout/activity_withdraw_deposit_0", R.layout.activity_withdraw_deposit);
      sKeys.put("layout/dialog_common_pop_0", R.layout.dialog_common_pop);
      sKeys.put("layout/dialog_newclient_boots_0", R.layout.dialog_newclient_boots);
      sKeys.put("layout/dialog_pay_success_layout_0", R.layout.dialog_pay_success_layout);
      sKeys.put("layout/dialog_pay_way_0", R.layout.dialog_pay_way);
      sKeys.put("layout/dialog_renewals_0", R.layout.dialog_renewals);
      // The two multi-view layouts use the same tag form as every other layout, so getLayoutId
      // needs no special case for them.
      sKeys.put("layout/empty_list_view_0", R.layout.empty_list_view);
      sKeys.put("layout/empty_msg_view_0", R.layout.empty_msg_view);
      sKeys.put("layout/floating_action_0", R.layout.floating_action);
      sKeys.put("layout/fragment_bask_single_0", R.layout.fragment_bask_single);
      sKeys.put("layout/fragment_compe_products_0", R.layout.fragment_compe_products);
      sKeys.put("layout/fragment_compensate_message_0", R.layout.fragment_compensate_message);
      sKeys.put("layout/fragment_fashion_fav_0", R.layout.fragment_fashion_fav);
      sKeys.put("layout/fragment_fashion_shop_0", R.layout.fragment_fashion_shop);
      sKeys.put("layout/fragment_favorite_goods_0", R.layout.fragment_favorite_goods);
      sKeys.put("layout/fragment_logistics_0", R.layout.fragment_logistics);
      sKeys.put("layout/fragment_mall_classify_0", R.layout.fragment_mall_classify);
      sKeys.put("layout/fragment_order_list_0", R.layout.fragment_order_list);
      sKeys.put("layout/fragment_return_goods_0", R.layout.fragment_return_goods);
      sKeys.put("layout/fragment_sale_top_0", R.layout.fragment_sale_top);
      sKeys.put("layout/fragment_session_list_0", R.layout.fragment_session_list);
      sKeys.put("layout/goods_item_0", R.layout.goods_item);
      sKeys.put("layout/head_history_search_0", R.layout.head_history_search);
      sKeys.put("layout/home_type_item_0", R.layout.home_type_item);
      // Example: getLayoutId("layout/home_type_item1_0") returns R.layout.home_type_item1, which
      // the forward table maps to index 43.
      sKeys.put("layout/home_type_item1_0", R.layout.home_type_item1);
      sKeys.put("layout/home_type_item2_0", R.layout.home_type_item2);
      sKeys.put("layout/home_type_item3_0", R.layout.home_type_item3);
      sKeys.put("layout/home_type_item4_0", R.layout.home_type_item4);
      sKeys.put("layout/home_type_item5_0", R.layout.home_type_item5);
      sKeys.put("layout/home_type_item6_0", R.layout.home_type_item6);
      sKeys.put("layout/item_brand_fav_0", R.layout.item_brand_fav);
      sKeys.put("layout/item_brand_goods_filter_0", R.layout.item_brand_goods_filter);
      sKeys.put("layout/item_brand_snece_0", R.layout.item_brand_snece);
      sKeys.put("layout/item_brand_style_0", R.layout.item_brand_style);
      sKeys.put("layout/item_cat_type_0", R.layout.item_cat_type);
      sKeys.put("layout/item_cat_type_center_0", R.layout.item_cat_type_center);
      sKeys.put("layout/item_cat_type_left_0", R.layout.item_cat_type_left);
      sKeys.put("layout/item_cat_type_right_0", R.layout.item_cat_type_right);
      sKeys.put("layout/item_compensate_message_0", R.layout.item_compensate_message);
      sKeys.put("layout/item_empty_brand_0", R.layout.item_empty_brand);
      sKeys.put("layout/item_fashion_banner_0", R.layout.item_fashion_banner);
      sKeys.put("layout/item_fashion_brand_list_0", R.layout.item_fashion_brand_list);
      sKeys.put("layout/item_fashion_brand_style_0", R.layout.item_fashion_brand_style);
      sKeys.put("layout/item_fav_empty_0", R.layout.item_fav_empty);
      sKeys.put("layout/item_favorite_goods_0", R.layout.item_favorite_goods);
      sKeys.put("layout/item_favorite_title_0", R.layout.item_favorite_title);
      sKeys.put("layout/item_good_friend_assistance_team_0", R.layout.item_good_friend_assistance_team);
      sKeys.put("layout/item_goods_info_0", R.layout.item_goods_info);
      sKeys.put("layout/item_goods_sale_top_0", R.layout.item_goods_sale_top);
      sKeys.put("layout/item_goods_sort_0", R.layout.item_goods_sort);
      sKeys.put("layout/item_hot_brand_0", R.layout.item_hot_brand);
      sKeys.put("layout/item_keyword_0", R.layout.item_keyword);
      sKeys.put("layout/item_logistics_0", R.layout.item_logistics);
      sKeys.put("layout/item_member_label_0", R.layout.item_member_label);
      sKeys.put("layout/item_member_payment_0", R.layout.item_member_payment);
      sKeys.put("layout/item_member_type_0", R.layout.item_member_type);
      sKeys.put("layout/item_more_brand_0", R.layout.item_more_brand);
      sKeys.put("layout/item_order_goods_view_0", R.layout.item_order_goods_view);
      sKeys.put("layout/item_order_view_0", R.layout.item_order_view);
      sKeys.put("layout/item_problem_order_0", R.layout.item_problem_order);
      sKeys.put("layout/item_problem_order_goods_view_0", R.layout.item_problem_order_goods_view);
      sKeys.put("layout/item_return_goods_message_0", R.layout.item_return_goods_message);
      sKeys.put("layout/item_rv_bask_single_0", R.layout.item_rv_bask_single);
      sKeys.put("layout/item_rv_message_type_0", R.layout.item_rv_message_type);
      sKeys.put("layout/item_rv_pick_goods_0", R.layout.item_rv_pick_goods);
      sKeys.put("layout/item_rv_session_list_0", R.layout.item_rv_session_list);
      sKeys.put("layout/item_select_order_goods_view_0", R.layout.item_select_order_goods_view);
      sKeys.put("layout/item_share_wxminiprogram_0", R.layout.item_share_wxminiprogram);
      sKeys.put("layout/item_spec_brandicon_0", R.layout.item_spec_brandicon);
      sKeys.put("layout/item_special_empty_goods_0", R.layout.item_special_empty_goods);
      sKeys.put("layout/item_sys_msg_info_0", R.layout.item_sys_msg_info);
      sKeys.put("layout/item_system_msg_0", R.layout.item_system_msg);
      sKeys.put("layout/item_temp_member_payment_0", R.layout.item_temp_member_payment);
      sKeys.put("layout/item_templates_brand_0", R.layout.item_templates_brand);
      sKeys.put("layout/item_type_title_0", R.layout.item_type_title);
      sKeys.put("layout/item_withdraw_deposit_0", R.layout.item_withdraw_deposit);
      sKeys.put("layout/keyword_goods_special_0", R.layout.keyword_goods_special);
      sKeys.put("layout/layout_share_new_withdraw_deposit_0", R.layout.layout_share_new_withdraw_deposit);
      sKeys.put("layout/layout_share_withdraw_deposit_0", R.layout.layout_share_withdraw_deposit);
      sKeys.put("layout/mall_floating_action_0", R.layout.mall_floating_action);
      sKeys.put("layout/mall_type_title_0", R.layout.mall_type_title);
      sKeys.put("layout/member_payment_pupwindow_0", R.layout.member_payment_pupwindow);
      sKeys.put("layout/order_empty_view_0", R.layout.order_empty_view);
      sKeys.put("layout/order_empty_view_feedback_0", R.layout.order_empty_view_feedback);
      sKeys.put("layout/order_footer_0", R.layout.order_footer);
      sKeys.put("layout/pay_success_withdraw_deposit_layout_0", R.layout.pay_success_withdraw_deposit_layout);
      sKeys.put("layout/pop_common_filter_0", R.layout.pop_common_filter);
      sKeys.put("layout/recom_good_item_0", R.layout.recom_good_item);
      sKeys.put("layout/remark_view_0", R.layout.remark_view);
      sKeys.put("layout/sp_gv_index_layout_0", R.layout.sp_gv_index_layout);
      sKeys.put("layout/special_recommed_goods_0", R.layout.special_recommed_goods);
      sKeys.put("layout/title_bar_0", R.layout.title_bar);
      // This is the last entry. A tag missing from this map gives 0 from getLayoutId, even when
      // getDataBinder has a case for it.
      sKeys.put("layout/withdraw_deposit_detail_layout_0", R.layout.withdraw_deposit_detail_layout);
    }
  }
}
