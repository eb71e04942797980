/*
 * Builds and drives one shopping-cart row for a single goods spec. The constructor looks up the
 * cart record for the goods and spec through MainApp, inflates the row, and wires the check box,
 * the minus and plus quantity buttons, the delete button and the row tap. A quantity change
 * updates the item, saves it through MainApp unless the row is a bargain item, and reports the
 * change through ItemCallback.onCountChanged. Selection and deletion are also handed to the
 * callback. updateGoodsStockNum refreshes the stock and discount labels from newer goods data.
 */
package com.app.shanjiang.main;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.app.shanjiang.R;
import com.app.shanjiang.data.DataGoodsNorms;
import com.app.shanjiang.data.OrderItem;
import com.app.shanjiang.goods.activity.GoodsDetailActivity;
import com.app.shanjiang.model.GoodsData;
import com.app.shanjiang.net.APIManager;
import com.app.shanjiang.tool.Util;

//购物车
public class CartItemView {
	/**
	 * Stock at or below this count shows the low-stock label.
	 */
	private static final int STOCK_NUM = 5;
	public View view;
	TextView tvPrice;
	OrderItem item;
	ImageView imgCheck;
	Context ctx;
	TextView tvNum;
	TextView tv_size; // 尺码
	TextView tv_color; // 颜色
	ItemCallback callback;
	DataGoodsNorms norm;
	TextView tv_num;
	/**
	 * The section view, section id and goods-spec key below are passed back with every count and
	 * delete callback.
	 */
	public CartSpecialView specialView;
	public String specialId;
	public String goodsSpecId;
	private boolean mBargain;

	/**
	 * Line total is the spec's unit price times the quantity, e.g. 19.9 × 3 = 59.7. It reads item
	 * without a null check.
	 */
	public float getItemPrice() {
		return norm.getPrice(item.specId) * item.num;
	}

	/**
	 * A check-box tap calls isCheckAllowed, then onBeforeCheck, then flips the flag and calls
	 * onItemUpdated and onCountChanged. Quantity changes call only onCountChanged, and the delete
	 * button calls only onDeleteRequested.
	 */
	interface ItemCallback {
		void onCountChanged(CartSpecialView cartSpecialView, String specialId, CartItemView it,String goodsSpecId);

		boolean isCheckAllowed();

		void onBeforeCheck();

		void onItemUpdated(OrderItem item);

		void onDeleteRequested(CartSpecialView cartSpecialView, String specialId,CartItemView it,String goodsSpecId);
	}

	/**
	 * Sets the selection and its icon without any callback, unlike updateIsCheck, which notifies
	 * onItemUpdated and onCountChanged.
	 */
	public void updateIsSele(boolean isSele) {
		item.isSele = isSele;
		imgCheck.setImageResource(item.isSele ? R.drawable.comment_selecte
				: R.drawable.comment_noselecte);
	}

	public void updateIsCheck() {
		imgCheck.setImageResource(item.isSele ? R.drawable.comment_selecte
				: R.drawable.comment_noselecte);
		if (callback != null) {
			callback.onItemUpdated(item);
		}
		countAllPrice();
	}

	public void setSeparateLine(boolean isGone) { // 设置分割线
		view.findViewById(R.id.line_bot).setVisibility(isGone ? View.GONE : View.VISIBLE);
	}

	public void setSpecLine(boolean isGone) { // 设置偏移分割线
		view.findViewById(R.id.line_bot).setVisibility(isGone ? View.GONE : View.VISIBLE);
		view.findViewById(R.id.line_short).setVisibility(isGone ? View.VISIBLE : View.GONE);
	}

	public CartItemView(Context ctx, DataGoodsNorms norm, ItemCallback callback,
			CartSpecialView cartSpecialView, String specialId,boolean bargain,boolean isDelete) {
		mBargain = bargain;
		this.specialId = specialId;
		this.specialView = cartSpecialView;
		// Key for this goods spec, built from the goods id and spec id, that identifies the row in
		// callbacks.
		this.goodsSpecId  = norm.goods_id + norm.specId;
		this.ctx = ctx;
		this.callback = callback;
		this.norm = norm;
		// If there is no cart record for this goods, spec and bargain flag, construction stops
		// here: view stays null and nothing is wired.
		item = MainApp.getDbCartGoodsBean(norm.goods_id, norm.specId, mBargain);
		if (item == null) {
			return;
		}
		view = View.inflate(this.ctx, R.layout.cart_item, null);
		view.setTag(this);

		// A row tap requires ctx to be an OrderNewActivity, because the cast reloads the cart
		// before the detail screen opens.
		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				((OrderNewActivity) CartItemView.this.ctx).reloadCart();
				Intent intent = new Intent(CartItemView.this.ctx, GoodsDetailActivity.class);
				intent.putExtra(GoodsDetailActivity.class.getSimpleName()+"_gsId", item.gsId);
				intent.putExtra("fromPage", "购物车");
				intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				CartItemView.this.ctx.startActivity(intent);
			}
		});
		// Minimum purchase quantity, captured once for the minus button.
		final int buydownNum = this.norm.buydown_num;
		APIManager.loadUrlImage(item.gsImgSmallUrl,
				(ImageView) view.findViewById(R.id.imageView1));

		TextView tv = (TextView) view.findViewById(R.id.tv_name);
		tv.setText(this.norm.goods_name);

		tvPrice = (TextView) view.findViewById(R.id.tv_price);
		setPriceText(tvPrice, this.norm.getPrice(item.specId), item.num);
		imgCheck = (ImageView) view.findViewById(R.id.checkbox1);
		imgCheck.setImageResource(item.isSele ? R.drawable.comment_selecte
				: R.drawable.comment_noselecte);
		tv_size = (TextView) view.findViewById(R.id.textView_size);
		tv_color = (TextView) view.findViewById(R.id.textView_color);
		TextView stock_tv = (TextView) view.findViewById(R.id.stock_tv);
		stock_tv.setText(ctx.getString(R.string.inventory_tension));
		if (this.norm.stock_num <= STOCK_NUM) { // 如果库存小于等于5就显示紧张
			stock_tv.setVisibility(View.VISIBLE);
		} else {
			stock_tv.setVisibility(View.INVISIBLE);
		}

		// 折扣信息
		TextView discountTV = (TextView) view.findViewById(R.id.discount_info_tv);
		// Joins the member hint and the discount text with a space. The trim below hides the label
		// when both parts are empty and only that space is left.
		StringBuilder buffer = new StringBuilder(TextUtils.isEmpty(norm.memberPriceHint) ? "" : norm.memberPriceHint);
		buffer.append(" ");
		buffer.append(TextUtils.isEmpty(norm.discountInfo) ? "" : norm.discountInfo);
		if (!TextUtils.isEmpty(buffer.toString().trim())) { // 参加其它活动
			discountTV.setText(buffer.toString());
			discountTV.setVisibility(View.VISIBLE);
		} else {
			discountTV.setVisibility(View.GONE);
		}

		// The size and colour lines are filled only when the goods offers sizes or colours, and
		// each is hidden if this spec's value is empty.
		if (this.norm.sizes != null && this.norm.sizes.length > 0) {
			tv_size.setText(this.ctx.getString(R.string.order_size) + this.norm.getSize(item.specId));
			tv_size.setVisibility(Util.isEmpty(this.norm.getSize(item.specId))?View.GONE:View.VISIBLE);
		}
		if (this.norm.colors != null && this.norm.colors.length > 0) {
			tv_color.setText(this.ctx.getString(R.string.order_color) + this.norm.getColor(item.specId));
			tv_color.setVisibility(Util.isEmpty(this.norm.getColor(item.specId))?View.GONE:View.VISIBLE);
		}
		if (Util.isEmpty(this.norm.getSize(item.specId))) {
			Util.isEmpty(this.norm.getColor(item.specId));
		}

		imgCheck.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A null callback allows the toggle; a callback can block it by returning false.
				if (CartItemView.this.callback != null && !CartItemView.this.callback.isCheckAllowed()) {
					return;
				}
				if (CartItemView.this.callback != null) {
					CartItemView.this.callback.onBeforeCheck();
				}
				item.isSele = !item.isSele;
				updateIsCheck();
			}
		});

		// The quantity field is the source of the current count for both buttons.
		edit = ((TextView) view.findViewById(R.id.editText1));
		edit.setText(String.valueOf(item.num));
		edit.setOnKeyListener(null);

		view.findViewById(R.id.button1).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String sNum = edit.getText().toString();
				if (TextUtils.isEmpty(sNum)) {
					return;
				}
				// Only empty text is guarded; non-numeric text would make parseInt throw.
				int num = Integer.parseInt(sNum);

				// Decreases only above the minimum. With buydownNum 2, a quantity of 3 becomes 2,
				// while a quantity of 2 shows the minimum-quantity toast.
				if (num > buydownNum) {
					int n = Integer.parseInt(edit.getText()
							.toString()) - 1;

					edit.setText(String.valueOf(n));
					item.num = n;
					// Bargain items change only the in-memory item; other items are also saved to
					// the cart through MainApp.
					if (!mBargain) {
						MainApp.getAppInstance().updateCartGsItem(item);
					}
					countAllPrice();
				} else {
					Toast.makeText(CartItemView.this.ctx, buydownNum + "件起售", Toast.LENGTH_SHORT)
							.show();
				}
			}
		});

		view.findViewById(R.id.button2).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						String sNum = edit.getText().toString();
						if (TextUtils.isEmpty(sNum)) {
							return;
						}
						int n = Integer.parseInt(edit.getText()
								.toString()) + 1;

						// The limit checks use MainApp's count for this goods id, not n. With
						// buyup_num 5, a count of 5 shows the limit toast; a count below both the
						// limit and the stock accepts n.
						int countnum = 0;
						countnum = MainApp.getAppInstance().countnumById(item.gsId);
						int buyup_num = CartItemView.this.norm.buyup_num;
						if (countnum < buyup_num
								&& countnum < CartItemView.this.norm.stock_num) {
							edit.setText(String.valueOf(n));
							item.num = n;
							if (!mBargain) {
								MainApp.getAppInstance().updateCartGsItem(item);
							}
							countAllPrice();
						} else {
							// When both the limit and the stock block the increase, the limit
							// message is shown.
							if (countnum >= buyup_num) {
								Toast.makeText(CartItemView.this.ctx, "限购" + buyup_num + "件",
										Toast.LENGTH_SHORT).show();
							} else {
								Toast.makeText(CartItemView.this.ctx, "库存紧张", Toast.LENGTH_SHORT)
										.show();
							}

						}
					}
				}); 
		// Collocation goods hide both quantity buttons and the field's background, so the row
		// offers no way to change the quantity.
		if(norm.collocation){
			view.findViewById(R.id.button1).setVisibility(View.INVISIBLE);
			view.findViewById(R.id.button2).setVisibility(View.INVISIBLE);
			edit.setBackground(null);
		}
		// With isDelete the delete button is hidden; otherwise it forwards to onDeleteRequested
		// through showDialog.
		if (isDelete) {
			view.findViewById(R.id.btn_del).setVisibility(View.GONE);
		} else {
			view.findViewById(R.id.btn_del).setVisibility(View.VISIBLE);
			view.findViewById(R.id.btn_del).setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					showDialog();

				}
			});
		}
	}

	TextView edit;

	void setPriceText(TextView tv, float price, int count) {
		if (tv == null) {
			return;
		}
		StringBuilder priceSB = new StringBuilder();
		priceSB.append("¥");
		priceSB.append(Util.floatTrans(price));
		// The ¥ sign is at index 0, so the span 0..1 draws only the sign at 11dp and leaves the
		// digits at the view's normal size.
		int start = priceSB.indexOf("¥");

		SpannableStringBuilder sb = new SpannableStringBuilder(
				priceSB.toString());
		sb.setSpan(new AbsoluteSizeSpan(11, true), 0, start + 1,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		tv.setText(sb);
	}

	void setSizeText(TextView tv, String sizeText) {
		if (tv != null) {
			tv.setVisibility(View.VISIBLE);
			tv.setText(String.format(ctx.getString(R.string.order_size2), sizeText));
		}
	}

	void setColorText(TextView tv, String colorText) {
		if (tv != null) {
			tv.setVisibility(View.VISIBLE);
			tv.setText(String.format(ctx.getString(R.string.order_color2), colorText));
		}
	}

	/**
	 * Sends this row's section, section id and key to the owner; does nothing without a callback.
	 */
	void countAllPrice() {
		if (callback != null) {
			callback.onCountChanged(specialView, specialId, this,goodsSpecId);
		}
	}

	/**
	 * Shows no dialog itself; it only forwards the delete request to the callback.
	 */
	void showDialog() {
		if (callback != null) {
			callback.onDeleteRequested(specialView, specialId, this,goodsSpecId);
		}
	}

	/**
	 * 设置商品库存数量
	 * @param goodsData
	 */
	public void updateGoodsStockNum(GoodsData goodsData) {
		// Overwrites the stock on the shared norm, so later plus-button checks use the new value.
		norm.stock_num = goodsData.getStocknum();
		TextView stock_tv = (TextView) view.findViewById(R.id.stock_tv);
		if (norm.stock_num <= STOCK_NUM) { // 如果库存小于等于5就显示紧张
			stock_tv.setVisibility(View.VISIBLE);
		} else {
			stock_tv.setVisibility(View.INVISIBLE);
		}

		// 折扣信息
		TextView discountTV = (TextView) view.findViewById(R.id.discount_info_tv);
		// The space is added only after a non-empty hint, so no trim is needed: if both parts are
		// empty the buffer is empty and the label is hidden.
		StringBuilder buffer = new StringBuilder(TextUtils.isEmpty(goodsData.getMemberPriceHint()) ? "" : goodsData.getMemberPriceHint()+" ");
		buffer.append(TextUtils.isEmpty(goodsData.getDiscountInfo()) ? "" : goodsData.getDiscountInfo());
		if (!TextUtils.isEmpty(buffer.toString())) { // 参加其它活动
			discountTV.setText(buffer.toString());
			discountTV.setVisibility(View.VISIBLE);
		} else {
			discountTV.setVisibility(View.GONE);
		}
	}

}
