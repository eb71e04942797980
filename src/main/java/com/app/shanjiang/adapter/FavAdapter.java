/*
 * Adapter for a list of favorited goods, built on CommonAdapter: it inflates one row layout, makes
 * the first row taller than the rest, caches the row's child views in a holder, and binds each
 * FavData to it. Rows whose status text marks them as unavailable get a translucent overlay and a
 * label. When the recycle-back flag is set, each row shows a delete button. That button removes
 * the item locally, refreshes the list, switches to the empty-state layout when nothing is left,
 * and sends a delete request carrying the goods id and the app's user id.
 */
package com.app.shanjiang.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.app.shanjiang.R;
import com.app.shanjiang.data.FavData;
import com.app.shanjiang.data.FavInfo;
import com.app.shanjiang.main.MainApp;
import com.app.shanjiang.net.JsonRequest;
import com.app.shanjiang.tool.CommImageLoader;
import com.app.shanjiang.tool.Util;
import com.bumptech.glide.Glide;
import com.loopj.android.http.tools.RequestListener;
import com.loopj.android.http.tools.RequestManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FavAdapter extends CommonAdapter <FavData> {

	LinearLayout itemNoLayout;// 列表为空时显示的布局
	ImageView item_manage;// 管理按钮
	FavInfo favList = null;
	/**
	 * Created once per adapter and shared by every row to load thumbnails from their URLs.
	 */
	CommImageLoader imgLoad;
	
	int flag;
	/**
	 * Read on every bind to choose whether rows show the delete button; a Java boolean field
	 * starts as false.
	 */
	boolean isRecyleBack;
	/**
	 * FavAdapter 的构造方法
	 * 
	 * @param ctx
	 *            上下文
	 * @param data
	 *            收藏商品的集合
	 * @param itemLayout
	 *            LinearLayout 列表为空时显示的布局
	 * @param mange
	 *            ImageView 管理控件
	 */
	public FavAdapter(Context ctx,  ArrayList<FavData> data, LinearLayout itemLayout,
			ImageView mange) {
		super(ctx, data);
		this.itemNoLayout = itemLayout;
		this.item_manage = mange;
		this.imgLoad = new CommImageLoader(ctx, 66);

	}

	
	
	public Boolean getIsRecyleBack() {
		return isRecyleBack;
	}



	/**
	 * The change reaches only rows bound after it, so callers must refresh the adapter to apply it
	 * to visible rows. Passing null throws NullPointerException on unboxing, because the field is
	 * a primitive boolean.
	 */
	public void setIsRecyleBack(Boolean isRecyleBack) {
		this.isRecyleBack = isRecyleBack;
	}



	@Override
	public View buildConvertView(LayoutInflater inflater, int position) {
		View view = inflater.inflate(R.layout.fav_item,null);
		// Only position 0 is type 0. It is 110dp tall with 10dp top padding, while every other row
		// is 103dp with 3dp, so both give a 100dp content area and only the first row has extra
		// space above it.
		if (getItemViewType(position) == 0) {
			int height = Util.dip2px(null, 110);
			int paddingTop = Util.dip2px(null, 10);
			int paddingLeft = Util.dip2px(null, 13);
			AbsListView.LayoutParams params = new AbsListView.LayoutParams(
					AbsListView.LayoutParams.MATCH_PARENT, height);
			view.setPadding(paddingLeft, paddingTop, 0, 0);
			view.setLayoutParams(params);
		} else {
			int height = Util.dip2px(null, 103);
			int paddingTop = Util.dip2px(null, 3);
			int paddingLeft = Util.dip2px(null, 13);
			AbsListView.LayoutParams params = new AbsListView.LayoutParams(
					AbsListView.LayoutParams.MATCH_PARENT, height);
			view.setPadding(paddingLeft, paddingTop, 0, 0);
			view.setLayoutParams(params);
		}
		return view;
	}

	@Override
	public Object buildHolder(View view, int position) {
		// Holds the child lookups so that binding a recycled view does not search its tree again.
		ViewHolder holder = new ViewHolder();
		holder.layoutContent = (RelativeLayout)view.findViewById(R.id.layout_content);
		holder.image = (ImageView) view.findViewById(R.id.imageView1);
		holder.nameText = (TextView) view.findViewById(R.id.name);
		holder.bgView = view.findViewById(R.id.view_bg);
		holder.unsaleText = (TextView) view.findViewById(R.id.view_unsale);
		holder.priceText = (TextView) view.findViewById(R.id.price);
		holder.sizeText = (TextView) view.findViewById(R.id.txt_size);
		holder.colorText = (TextView) view.findViewById(R.id.txt_color);
		holder.deleteImage = (ImageView) view.findViewById(R.id.img_delete);
		return holder;
	}

	@Override
	public void bindViewData(Object object, final List<FavData> list,
			final int position) {
		ViewHolder holder = (ViewHolder) object;
		final FavData fav = list.get(position);
		
		// Needs an exact match on one of the two status strings; any other status, including null,
		// takes the else branch. That branch matters because a recycled view may still show the
		// overlay from an earlier item.
		if ("已下架".equals(fav.getStatus_text()) || "卖光了".equals(fav.getStatus_text())) {
			holder.bgView.setVisibility(View.VISIBLE);
			// Alpha runs from 0 to 255, so 94 is about 37% opaque.
			holder.bgView.getBackground().setAlpha(94);//0~255透明度值 
			holder.unsaleText.setVisibility(View.VISIBLE);
			holder.unsaleText.setText(fav.getStatus_text());
		}else{
			holder.bgView.setVisibility(View.GONE);
			holder.unsaleText.setVisibility(View.GONE);
		}

		if (list.size() == 0) {
			itemNoLayout.setVisibility(View.VISIBLE);
			item_manage.setVisibility(View.GONE);
		}

		// Image, name and price are written only when non-empty. Otherwise the view is cleared.
		if (!Util.isEmpty(fav.getGood_thumb()))
		{
			holder.image.setTag(fav.getGood_thumb());
			imgLoad.DisplayImage(fav.getGood_thumb(),
					null, holder.image);
		} else {
			// Clearing the tag and any pending Glide load keeps a recycled view from showing the
			// previous row's picture.
			holder.image.setTag(null);
			Glide.with(holder.image).clear(holder.image);
		}
		if (!Util.isEmpty(fav.getGood_name())) {
			holder.nameText.setText(fav.getGood_name());
			holder.nameText.invalidate();
		} else {
			holder.nameText.setText("");
		}
		if (!Util.isEmpty(fav.getPrice())) {
			// Uses the FavData overload, which enlarges only the currency sign. For a price of
			// "59" the text is "¥59", and the 12sp span covers index 0 up to 1, just the sign.
			setTextViewSpannabel(holder.priceText, fav);
		} else {
			holder.priceText.setText("");
		}
		holder.sizeText.setText(fav.getSkuSize());
		holder.colorText.setText(fav.getColor());
		// The 65px right padding keeps the content clear of the delete button while it is shown.
		if (isRecyleBack) {
			holder.deleteImage.setVisibility(View.VISIBLE);
			holder.layoutContent.setPadding(0, 0, 65, 0);
		}else{
			holder.deleteImage.setVisibility(View.GONE);
			holder.layoutContent.setPadding(0, 0, 0, 0);
		}
		// A new listener replaces the old one on every bind and captures this bind's list and
		// position.
		holder.deleteImage.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String goods_id =null,user_id=null;
				if (position < list.size()) {//防止删除过快产生越界
					goods_id = list.get(position).getGoods_id();
					user_id = MainApp.getAppInstance().getUser_id();
					// The item is removed before the server answers, and nothing adds it back if
					// the request fails.
					list.remove(position);
					notifyDataSetChanged();
				}
			if (list.size() == 0) {
					itemNoLayout.setVisibility(View.VISIBLE);
					item_manage.setVisibility(View.GONE);
				}
			// The delete request is sent only when the position check above passed.
			if (goods_id == null) {
				return;
			}
			// The ids are joined into the query string as they are, with no URL encoding.
			RequestManager.getInstance(context).get(
						JsonRequest.HOST + "m=Favorites&a=del&goods_id="+goods_id+"&user_id="+user_id, new RequestListener() {
							
							@Override
							public void onStart() {
							}
						
							@Override
							public void onProgress(int arg0, int arg1, int arg2) {
							}
						
							@Override
							public void onCompleted(int arg0,
									JSONObject object, String arg2, int arg3) {
								// On a null reply no toast appears, and the item stays removed
								// from the list.
								if (null == object) {// request failed
									return;
								}
								try {
									// If the key is missing, getString throws JSONException, so no
									// toast is shown.
									String message = object.getString("message");
									
									Toast.makeText(context, message,
											Toast.LENGTH_SHORT).show();
									notifyDataSetChanged();
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						}, 0);
			}
		});

		
		
	}
	/**自定义Textview价格显示格式（带删除线）
	 * @param txtPrice 设置显示价格的对象
	 * @param price 商品价格
	 */
	private void setTextViewSpannabel(TextView txtPrice, String price){
		StringBuilder goodsPrice = new StringBuilder();
		goodsPrice.append("").append("¥").append(price);
		SpannableStringBuilder ssb = new SpannableStringBuilder(goodsPrice);
		int priceIndex = goodsPrice.indexOf("¥");
		AbsoluteSizeSpan asp = new AbsoluteSizeSpan(8,true);
		ssb.setSpan(asp, 0, priceIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		ssb.setSpan(new StrikethroughSpan(),priceIndex + 1,goodsPrice.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		txtPrice.setText(ssb);
	}
	/**自定义Textview价格显示格式
	 * @param txtPrice 设置显示价格的对象
	 * @param fav 商品数据
	 */
	private void setTextViewSpannabel(TextView txtPrice, FavData fav){
		StringBuilder goodsPrice = new StringBuilder();
		goodsPrice.append("").append("¥").append(fav.getPrice());
		// The builder starts with an empty string and then the sign, so priceIndex is always 0.
		int priceIndex = goodsPrice.indexOf("¥");
		SpannableStringBuilder ssb = new SpannableStringBuilder(goodsPrice.toString());
		AbsoluteSizeSpan asp1 = new AbsoluteSizeSpan(12,true);
			ssb.setSpan(asp1, 0, priceIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);	
		txtPrice.setText(ssb);
	}
	@Override
	public int getItemViewType(int position) {
		// Gives the first row its own type so that a recycled view from another row, which has
		// different height and padding, is never reused for it.
		if (position == 0) {
			return 0;
		} else {
			return 1;
		}
	}

	@Override
	public int getViewTypeCount() {
		// This count must cover every value getItemViewType returns, 0 and 1.
		return 2;
	}

	/**
	 * Built once per inflated view in buildHolder and then filled again on each bind.
	 */
	static class ViewHolder{
		 RelativeLayout layoutContent;
		ImageView image;// 条目图片
		TextView nameText;// 条目名称
		View bgView;//售空时背景图
		TextView unsaleText;//售空时显示信息
		TextView priceText;// 条目价格
		TextView sizeText;// 条目尺码
		TextView colorText;//商品颜色
		ImageView deleteImage;//删除按钮
	}
}
