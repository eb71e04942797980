/*
 * Runs order actions against the server and reports back through RequestCallBack or starts
 * payment. delOrder and cancelOrder first ask for confirmation in a custom dialog; only on "sure"
 * do they send a GET built from JsonRequest.HOST, the order number and the current user id.
 * payOrder validates the order on the server before handing off to a PayTools payment route chosen
 * by payType. otherPayAgain starts an external payment and otherPayState asks whether the order is
 * paid. Responses arrive in FastJsonHttpResponseHandler.onSuccess parsed as BaseBean.
 */
package com.app.shanjiang.tool;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.app.shanjiang.R;
import com.app.shanjiang.data.ShareDialog;
import com.app.shanjiang.main.MainApp;
import com.app.shanjiang.model.BaseBean;
import com.app.shanjiang.net.FastJsonHttpResponseHandler;
import com.app.shanjiang.net.JsonRequest;
import com.app.shanjiang.ui.CustomDialog;
import com.app.shanjiang.util.PayTools;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.apache.http.Header;

public class CommRequest {

	/**
	 * Names for the flag passed to RequestCallBack.onResult: true when BaseBean.success() holds,
	 * false otherwise.
	 */
	private static boolean SUCCESS = true;
	private static boolean FAIL = false;
	
	
	/**
	 * Receives the outcome and the server's message. It is called only when a parsed bean exists,
	 * so a missing bean produces no call at all.
	 */
	public interface RequestCallBack {
		public void onResult(boolean result, String message);
	}
	
	/**
	 * The dialog cannot be dismissed by back or by an outside touch. It closes only through the
	 * cancel button or after the delete response is handled.
	 */
	public static void delOrder(final Activity activity, final String orderNo,
			final RequestCallBack callBack) {
		final Dialog dialog = new CustomDialog(activity, R.style.dialog);
		dialog.setContentView(R.layout.custom_dialog);
		dialog.setCancelable(false);
		TextView txt_content = (TextView) dialog
				.findViewById(R.id.txt_content);
		txt_content.setText(activity.getString(R.string.delete_order));
		dialog.show();

		dialog.findViewById(R.id.btn_sure).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// For order A1 and user 7 the URL ends up as HOST +
						// "m=Order&a=del&order_no=A1&user_id=7", with the values appended as
						// given.
						StringBuffer sb = new StringBuffer();
						sb.append(JsonRequest.HOST);
						sb.append("m=Order&a=del&");
						sb.append("order_no="); 
						sb.append(orderNo);
						sb.append("&user_id=");
						sb.append(MainApp.getAppInstance().getUser_id());
						JsonRequest.get(activity, sb.toString(),
								new FastJsonHttpResponseHandler(activity, BaseBean.class) {

									@Override
									public void onSuccess(int statusCode,
											Header[] headers, Object obj) {
										handleDeleteResult(statusCode, headers, (BaseBean)obj);
									}

									public void handleDeleteResult(int statusCode,
											Header[] headers, BaseBean bean) {
										// Dismiss comes first, so the dialog closes even when the
										// bean or the callback is null and no result is reported.
										dialog.dismiss();
										if (bean != null && callBack != null) {
											if (bean.success())
												callBack.onResult(SUCCESS, bean.getMessage());
											else
												callBack.onResult(FAIL, bean.getMessage());
											
										}
									}
								});
					}
				});
		dialog.findViewById(R.id.btn_cancel).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});

	}
	
	public static void cancelOrder(final Activity activity, final String orderNo, 
			final RequestCallBack callBack) {
		// Same confirm-then-request flow as delOrder, differing only in the message text and the
		// a=cancel action.
		final Dialog dialog = new CustomDialog(activity, R.style.dialog);
		dialog.setContentView(R.layout.custom_dialog);
		dialog.setCancelable(false);
		TextView txt_content = (TextView) dialog
				.findViewById(R.id.txt_content);
		txt_content.setText(activity.getString(R.string.cancel_order));
		dialog.show();

		dialog.findViewById(R.id.btn_sure).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						StringBuffer sb = new StringBuffer();
						sb.append(JsonRequest.HOST);
						sb.append("m=Order&a=cancel&");
						sb.append("order_no="); 
						sb.append(orderNo);
						sb.append("&user_id=");
						sb.append(MainApp.getAppInstance().getUser_id());
						JsonRequest.get(activity, sb.toString(),
								new FastJsonHttpResponseHandler(activity, BaseBean.class) {

									@Override
									public void onSuccess(int statusCode,
											Header[] headers, Object obj) {
										handleCancelResult(statusCode, headers, (BaseBean)obj);
									}

									public void handleCancelResult(int statusCode,
											Header[] headers, BaseBean bean) {
										dialog.dismiss();
										if (bean != null && callBack != null) {
											if (bean.success())
												callBack.onResult(SUCCESS, bean.getMessage());
											else
												callBack.onResult(FAIL, bean.getMessage());
											
										}
									}
								});
					}
				});
		dialog.findViewById(R.id.btn_cancel).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});

	}
	
	public static void payOrder(final Activity activity, final String orderNo, String orderName, float price, final int payType) {
		
		// The progress dialog goes to the validation handler and, for payType 1 and 3, on to
		// PayTools.
		final CustomDialog progressDialog = CustomDialog.createDialog(activity);
		final String subject = orderName;
		final float pprice = price;
		final int pPayType = payType;
		final IWXAPI api = WXAPIFactory.createWXAPI(activity, "YOUR_WX_APP_ID");
		
		// For payType 3 the Weixin client must be installed and supported. Otherwise the method
		// returns before any request and shows the user nothing.
		if(pPayType==3&&!Util.isWXAppInstalledAndSupported(activity, api)){
		
			return;
		}
		StringBuffer sb = new StringBuffer();
		sb.append(JsonRequest.HOST);
		// validateCoin is checked first. Payment starts only when the server reports success;
		// otherwise the server's message is shown as a toast.
		sb.append("m=Order&a=validateCoin&");
		sb.append("order_no="); 
		sb.append(orderNo);
		sb.append("&user_id=");
		sb.append(MainApp.getAppInstance().getUser_id());
		JsonRequest.get(activity, sb.toString(),
				new FastJsonHttpResponseHandler(activity,BaseBean.class, progressDialog) {

					@Override
					public void onSuccess(int statusCode,
							Header[] headers, Object obj) {
						handlePayResult(statusCode, headers, (BaseBean)obj);
					}

					public void handlePayResult(int statusCode,
							Header[] headers, BaseBean bean) {
						if (bean != null) {
							if(bean.success()){
								// payType 1 goes to the Alipay client, 3 to Weixin and 2 to Alipay
								// web pay. Any other value passes validation but starts nothing.
								if (pPayType==1){
								
									PayTools.alipayClientPay(activity, orderNo, progressDialog, activity.getString(R.string.wait_pay_list), pPayType);
								}else if(pPayType==3){
									
									PayTools.weixinPay(activity, progressDialog, orderNo, subject, pprice, activity.getString(R.string.wait_pay_list), pPayType);
									
								}else if(pPayType==2){
									PayTools.alipayWebPay(activity, orderNo, activity.getString(R.string.wait_pay_list), pPayType);

								}
							}else{
								Toast.makeText(activity, bean.getMessage(), Toast.LENGTH_SHORT).show();
							}
						}
					}
		});
	}
	
	
	public static void otherPayAgain(final Activity activity, String orderNo, String url) {
		
		// PayTools reports back through ShareDialogCallBack: onResult shows the shared loading
		// dialog, shareState hides it, and closeDialog does nothing.
		PayTools.otherPay(activity, orderNo,url, activity.getString(R.string.wait_pay_list),new ShareDialog.ShareDialogCallBack(){
			
			@Override
			public void shareState(int result) {
				dismissDialog();
			}
			@Override
			public void closeDialog() {
				
			}
			@Override
			public void onResult(int result) {
				initDialog(activity);

			}
			

		});
		
	
	
	}
	
	/**
	 * One loading dialog shared by all otherPayAgain calls; initDialog replaces it and
	 * dismissDialog hides it.
	 */
	private static CustomDialog progressPayDialog;
	private static void dismissDialog() {
		if (progressPayDialog != null && progressPayDialog.isShowing())
			progressPayDialog.dismiss();
	}
	private static void initDialog(Activity activity) {
		// Dismissing any showing dialog before creating a new one keeps at most one on screen when
		// onResult fires repeatedly.
		if (progressPayDialog != null && progressPayDialog.isShowing())
			progressPayDialog.dismiss();

		progressPayDialog = CustomDialog.createDialog(activity);
		progressPayDialog.setCanceledOnTouchOutside(false);
		// Back can cancel it, but an outside touch cannot.
		progressPayDialog.setCancelable(true);
		progressPayDialog.setMessage(activity.getString(R.string.loading));
		progressPayDialog.show();

	}
	
	/**
	 * Asks the server whether the order has been paid. Unlike the other requests, this URL carries
	 * no user_id. The progress dialog goes to the handler and cannot be cancelled with back.
	 */
	public static void otherPayState(final Activity activity, String orderNo,
			final RequestCallBack callBack) {
		final CustomDialog progressDialog = CustomDialog.createDialog(activity);
		progressDialog.setMessage(activity.getString(R.string.loading));
		progressDialog.setCancelable(false);
		StringBuffer sb = new StringBuffer();
		sb.append(JsonRequest.HOST);
		sb.append("m=Order&a=vOrderPay&");
		sb.append("order_no="); 
		sb.append(orderNo);
		JsonRequest.get(activity, sb.toString(),
				new FastJsonHttpResponseHandler(activity, BaseBean.class, progressDialog) {

					@Override
					public void onSuccess(int statusCode,
							Header[] headers, Object obj) {
						handlePayStateResult(statusCode, headers, (BaseBean)obj);
					}

					public void handlePayStateResult(int statusCode,
							Header[] headers, BaseBean bean) {
						if (bean != null && callBack != null) {
							if(bean.success()){
								callBack.onResult(SUCCESS, bean.getMessage());
							}else{
								callBack.onResult(FAIL, bean.getMessage());
							}
						}
					}
				});

	}
	
}
