/*
 * Declares the Retrofit endpoints the app calls, each returning an RxJava Observable that makes
 * the request when subscribed. Most use a fixed api.php path that picks a module with m and an
 * action with a, and take extra values through @Query. The rest receive their whole address at
 * call time through @Url. Replies are converted into the model classes listed. The two
 * interceptors in this document can rewrite these calls: one moves m=Safe calls to the HTTPS host,
 * the other appends signed common parameters.
 */
package com.app.shanjiang.http.api;

import com.app.shanjiang.data.HistoryData;
import com.app.shanjiang.goods.model.GroupListSuccessBean;
import com.app.shanjiang.model.BaseBean;
import com.app.shanjiang.model.FavoriteBrandsBean;
import com.app.shanjiang.model.HomeBoostAmountResponse;
import com.app.shanjiang.model.PayResultResponce;
import com.app.shanjiang.order.model.CreateWithdrawDepositResult;
import com.app.shanjiang.order.model.OrderListModel;
import com.app.shanjiang.order.model.WithdrawDepositDetailModel;
import com.app.shanjiang.user.model.FavoriteGoodsListBean;
import com.app.shanjiang.user.model.RedPacketModel;
import com.app.shanjiang.user.model.SystemBoostModel;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface ApiService {


    @GET("api.php?m=boost&a=createBoost")
    Observable<CreateWithdrawDepositResult> createWithdrawDeposit(@Query("order_id") String orderId);


    @GET("api.php?m=order&a=payResult")
    Observable<PayResultResponce.PayResultData> getPayResult(@Query("order_no") String order_no);

    /**
     * 分享得提现领取红包信息
     *
     * @param order_id
     */
    @GET("api.php?m=boost&a=boostTip")
    Observable<WithdrawDepositDetailModel> getWithdrawDepositDetail(
            @Query("order_no") String order_id);

    @Headers({"Content-type:application/json;charset=utf-8", "Accept:application/json"})
    @POST
    Observable<BaseBean> deviceUploadEvent(@Url String url, @Body RequestBody data);

    @Headers({"Content-type:application/json;charset=utf-8", "Accept:application/json"})
    @POST
    Observable<BaseBean> uploadEvent(@Url String url, @Body RequestBody data);

    /**
     * No parameters are added here; the whole address, including any query, comes from the url
     * argument.
     */
    @GET
    Observable<BaseBean> sendHealthBeat(@Url String url);

    /**
     * The m=Safe in this path makes BaseUrlInterceptor move the call onto the HTTPS host. The type
     * and nowpage values are appended after the fixed query.
     */
    @GET("api.php?m=Safe&a=orderList")
    Observable<OrderListModel> getOrderList(@Query("type") int type, @Query("nowpage") int page);

    @GET("api.php?m=Goods&a=historyTrail")
    Observable<HistoryData> getHistoryTrail();

    @GET("api.php?m=home&a=boostAmount")
    Observable<HomeBoostAmountResponse> getHomeAmount();

    @GET("api.php?m=Favorites&a=favBrands")
    Observable<FavoriteBrandsBean> getFavoriteBrandList();

    @GET("api.php?m=Favorites&a=favlist")
    Observable<FavoriteGoodsListBean> getFavoriteGoodsList();

    @GET("api.php?m=brand&a=cancel")
    Observable<BaseBean> cancelFavoriteBrand(@Query("brand_id") String brand_id, @Query("flag") String flag);


    @GET("api.php?m=Favorites&a=del")
    Observable<BaseBean> delFavorite(@Query("goods_id") String goods_id);

    @GET("api.php?a=userStockInfo&m=Stock")
    Observable<GroupListSuccessBean> getNoticeData();

    @GET("api.php?m=home&a=floatWindow")
    Observable<RedPacketModel> getFloatWindowInfo();

    /**
     * Typed as Response<Void>, so no body is parsed and callers can read only the status and
     * headers. Each map entry becomes one query parameter appended to the given url.
     */
    @GET
    Observable<Response<Void>> eventAction(@Url String url, @QueryMap Map<String, String> params);

    @GET("api.php?m=goods&a=scrollingMessage")
    Observable<GroupListSuccessBean> getScrollingMessage();

    @GET("api.php?m=home&a=systemBoost")
    Observable<SystemBoostModel> getSystemBoost();

}
