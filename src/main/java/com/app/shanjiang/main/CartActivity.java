/*
 * Shows the cart screen: one vertical list whose adapter carries footer rows for remark and
 * invoice, delivery address and, once payment data is available, payment choices. onCreate builds
 * the footer views first and only then starts the requests, because every response handler writes
 * into TextViews that those footers create. Three loads run: payment types from the app-wide cache
 * or an observer callback, the user's address list, and the cart item query. Their responses
 * arrive asynchronously and in no fixed order. Remark and invoice values live in SharedSetting and
 * are read back whenever the invoice footer is refreshed, and picking an address or editing the
 * remark comes back through onActivityResult.
 */
package com.app.shanjiang.main;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.shanjiang.R;
import com.app.shanjiang.adapter.CartAdapter;
import com.app.shanjiang.controller.CartController;
import com.app.shanjiang.data.OrderItem;
import com.app.shanjiang.goods.activity.RemarkActivity;
import com.app.shanjiang.model.AddressData;
import com.app.shanjiang.model.AddrlistResponce;
import com.app.shanjiang.model.CartItemResponce;
import com.app.shanjiang.model.PayTypeResponce;
import com.app.shanjiang.net.APIManager;
import com.app.shanjiang.net.FastJsonHttpResponseHandler;
import com.app.shanjiang.net.JsonRequest;
import com.app.shanjiang.tool.Util;
import com.app.shanjiang.user.activity.UserAddressDetailActivity;
import com.app.shanjiang.util.SharedSetting;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

//购物车页
public class CartActivity extends BaseActivity {
    private static final int COUPON = 110;
    /**
     * Request codes for startActivityForResult; onActivityResult matches on ADDRESS and REMARK.
     */
    private static final int ADDRESS = 200;
    private static final int REMARK = 300;
    private TextView consigneeTv;
    private TextView phoneTv;
    private TextView addressTv;
    private TextView dateTv;
    private View addressLayout;
    private View inputAdLayout;
    /**
     * Id of the address currently shown, taken from the default entry in the list response or from
     * the address screen's result; it stays null until one of these sets it.
     */
    private String addressId;
    private TextView remarkTv;
    private TextView invoiceTv;
    private RecyclerView mRecyclerView;
    private CartAdapter mCartAdapter;
    private TextView otherPayTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cart_view);
        initView();
        loadData();
    }

    private void initView() {
        mRecyclerView = (RecyclerView) findViewById(R.id.cart_goods_lv);
        //<!--vertical:竖直方向上的list horizontal:在 水平方向上的 grid:水平的,table-->
        //<!--reverseLayout:列表翻转,从底部开始往上面移动-->
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(CartActivity.this,LinearLayoutManager.VERTICAL,false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // The adapter starts with an empty item list, so until other rows are added only the
        // footers appear.
        ArrayList<Object> orderItems = new ArrayList<>();
        mCartAdapter = new CartAdapter(CartActivity.this,orderItems);
        // Footers must be built before loadData runs, since they assign remarkTv, invoiceTv, the
        // address views and otherPayTv used by every response handler.
        addFooterView(mCartAdapter);
        mRecyclerView.setAdapter(mCartAdapter);
        mRecyclerView.setHasFixedSize(true);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_back) {
            finish();

        } else if (id == R.id.layout_des || id == R.id.layout_invoice) {
            Intent intent = new Intent(this, RemarkActivity.class);
            boolean is = SharedSetting.isInvoice(this);
            intent.putExtra("remark", SharedSetting.getRemark(this));
            intent.putExtra("invoice", SharedSetting.getInvoice(this));
            intent.putExtra("is_invoice", is);
            startActivityForResult(intent, REMARK);

        } else if (id == R.id.layout_address) {
            Intent intent = new Intent(this, UserAddrsActivity.class);
            intent.putExtra("isOrder", true);
            startActivityForResult(intent, ADDRESS);

        } else if (id == R.id.layout_addads) {
            Intent intent = new Intent(this, UserAddressDetailActivity.class);
            intent.putExtra("add_address", true);
            startActivityForResult(intent, ADDRESS);
        }
    }

    /**
     * Stores the flag as 1 or 0, then redraws from SharedSetting so the text always matches what
     * is stored.
     */
    private void setInvoiceInfo(boolean isInvoice) {
        SharedSetting.setIsInvoice(this, isInvoice ? 1 : 0);
        setInvoiceInfo();
    }

    private void setInvoiceInfo() {
        boolean isInvoice = SharedSetting.isInvoice(this);
        String remark = SharedSetting.getRemark(this);
        if (isInvoice) {
            String invoice = SharedSetting.getInvoice(this);
            int type = SharedSetting.getInvoiceType(this);
            // Type 2 shows the stored invoice text itself, type 1 shows the personal label, and
            // any other type shows the empty-type label.
            if (type == 2) {
                invoiceTv.setText(invoice);
            } else if (type == 1) {
                invoiceTv.setText(getString(R.string.bill_type_personal));
            } else {
                invoiceTv.setText(getString(R.string.bill_type_null));
            }
        } else {
            invoiceTv.setText("无");
        }
        // An empty remark falls back to the same empty-type label used for invoices.
        remarkTv.setText(Util.isEmpty(remark) ? getString(R.string.bill_type_null) : remark);
    }

    private void loadData() {
        loadPaymentData();
        loadUserAddress();
        netData();
    }

    /**
     * Requests only the first page of the address list; the callback changes the views only when
     * the response is non-null and reports success.
     */
    private void loadUserAddress() {
        JsonRequest.get(this, new StringBuffer(APIManager.HTTPS).append("m=Safe&a=addrlist&nowpage=1").toString(),
                new FastJsonHttpResponseHandler(this, AddrlistResponce.class) {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, Object object) {
                        handleAddrlist(statusCode, headers, (AddrlistResponce) object);
                    }

                    public void handleAddrlist(int statusCode, Header[] headers, AddrlistResponce responce) {
                        if (null != responce && responce.success()) {
                            setUserAddressView(responce);
                        }
                    }
                });
    }

    private void setUserAddressView(AddrlistResponce responce) {
        // A total of "0" hides the address row and shows the add-address row instead.
        if (responce.getTotals().equals("0")) {
            addressLayout.setVisibility(View.GONE);
            inputAdLayout.setVisibility(View.VISIBLE);
        } else {
            addressLayout.setVisibility(View.VISIBLE);
            inputAdLayout.setVisibility(View.GONE);
            List<AddressData> data = responce.getData();
            // Takes the first entry whose default flag is "1" and stops. If none is flagged, the
            // address row is shown but its fields and addressId keep their earlier values.
            for (AddressData adData : data) {
                String defaultAd = adData.getDefaultAddress();
                if (defaultAd.equals("1")) {
                    addressId = adData.getAddressId();
                    consigneeTv.setText(adData.getConsignee());
                    String cityText = adData.getCityText();
                    // A blank city becomes "", so the text is province + city + district + street
                    // with no gaps; for example "P" + "" + "D" + "S" gives "PDS".
                    String address = Util.isEmpty(cityText) ? "" : cityText;
                    address = adData.getProvinceText() + address + adData.getDistrictText() + adData.getAddress();
                    addressTv.setText(address);
                    phoneTv.setText(adData.getMobile());
                    dateTv.setText(adData.getBestTime());
                    break;
                }
            }
        }
    }

    private void netData() {
        StringBuilder api = new StringBuilder(JsonRequest.HOST);
        ArrayList<OrderItem> orderItems = MainApp.getAppInstance().getOrderList();
        CartItemParams cartItemParams = new CartItemParams(orderItems);
        // The cart lists are comma-joined and repeated in add_cart as goods|num|spec. For goods 5
        // and 7, counts 1 and 2, specs 10 and 11 this gives
        // goods_id=5,7&num=1,2&spec_id=10,11&add_cart=5,7|1,2|10,11.
        api.append("m=Cart").append("&a=cartItem").append("&goods_id=")
                .append(cartItemParams.getGoodsId()).append("&num=").append(cartItemParams.getNum()).append("&spec_id=").append(cartItemParams.getSpecId())
                .append("&user_id=").append(MainApp.getAppInstance().getUser_id())
                .append("&add_cart=").append(cartItemParams.getGoodsId()).append("|").append(cartItemParams.getNum()).append("|").append(cartItemParams.getSpecId());
        JsonRequest.get(this, api.toString(),
                new FastJsonHttpResponseHandler(this, CartItemResponce.class) {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, Object object) {
                        handleCartItem(statusCode, headers, (CartItemResponce) object);
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        super.onFailure(statusCode, headers, responseString, throwable);
                    }

                    public void handleCartItem(int statusCode, Header[] headers, CartItemResponce responce) {
                        // Only a successful response updates the view; any other result leaves the
                        // cart screen as it was.
                        if (responce.success()) {
                            updateCartView(responce);
                        }
                    }
                });
    }

    private void updateCartView(CartItemResponce responce) {
        // Invoice state is written only when the response asks for an invoice, so a false value
        // never clears a choice already stored.
        if(responce.isInvoice()){
            setInvoiceInfo(responce.isInvoice());
        }
    }

    //添加不可支付提示的头部视图
    private void addHeaderNoPayView(CartAdapter cartAdapter) {
        View view = View.inflate(this, R.layout.cart_no_pay_view, null);
        cartAdapter.addHeaderView(view);
    }

    /**
     * Keys 103 and 104 identify the invoice and address footers inside the adapter; the payment
     * footer is added later under 105.
     */
    private void addFooterView(CartAdapter cartAdapter) {
        View addFooterInvoice = addFooterInvoice();
        View addressView = addFooterAddress();
        cartAdapter.addFooterView(103,addFooterInvoice);
        cartAdapter.addFooterView(104,addressView);
    }

    private View addFooterInvoice() {
        View view = View.inflate(this, R.layout.cart_invoice_view, null);
        view.findViewById(R.id.layout_des).setOnClickListener(this);
        view.findViewById(R.id.layout_invoice).setOnClickListener(this);
        remarkTv = (TextView) view.findViewById(R.id.remark_tv);
        invoiceTv = (TextView) view.findViewById(R.id.invoice_tv);
        String des = getString(R.string.cart_free);
        int len = des.length();
        TextView txtfree = ((TextView) view.findViewById(R.id.txt_free));
        // Styles the last two characters of the cart_free string: for a string of length 10 the
        // span covers indices 8 to 10.
        Util.setTextSpan(this, txtfree, des, len - 2, len, R.style.orderAllFlashNum);
        // Fills the invoice and remark texts from SharedSetting as soon as the views exist, before
        // any network reply.
        setInvoiceInfo();
        return view;
    }

    private View addFooterAddress() {
        View view = View.inflate(this, R.layout.cart_address_view, null);
        inputAdLayout = view.findViewById(R.id.layout_addads);
        addressLayout = view.findViewById(R.id.layout_address);
        dateTv = (TextView) view.findViewById(R.id.txt_date);
        phoneTv = (TextView) view.findViewById(R.id.txt_phone);
        addressTv = (TextView) view.findViewById(R.id.txt_address);
        consigneeTv = (TextView) view.findViewById(R.id.txt_consignee);
        // This view is looked up in the activity layout, not in the inflated footer.
        otherPayTv = (TextView) this.findViewById(R.id.tv_other_pay);
        otherPayTv.setOnClickListener(this);
        inputAdLayout.setOnClickListener(this);
        addressLayout.setOnClickListener(this);
        return view;
    }


    /**
     * With no cached payment data, an observer is registered first and then the fetch is started,
     * so the callback is already in place when the result arrives. On success the proxy value goes
     * to CartController.showShare, and on failure or error "0" is passed instead.
     */
    private void loadPaymentData() {
        PayTypeResponce value = MainApp.getAppInstance().getPayment();
        if (value == null) {
            MainApp.getAppInstance().setPaymentDataObservable(new MainApp.PaymentDataObservable() {
                @Override
                public void notifyData(PayTypeResponce value) {
                    addPaymentTypeItemView(value.getData());
                    if(value != null && value.success()){
                        CartController.showShare(value.getProxy(), otherPayTv);
                    }else{
                        CartController.showShare("0", otherPayTv);
                    }
                }

                @Override
                public void error() {
                    CartController.showShare("0",otherPayTv);
                }
            });
            MainApp.getAppInstance().getPayType();
        } else {
            // Cached data builds the payment rows at once, on the main thread during onCreate.
            addPaymentTypeItemView(value.getData());
        }
    }



    /**
     * Set from the app's cur_pos when the activity object is constructed, before onCreate; later
     * overwritten by the pay id of a tapped row.
     */
    private int selectPayType = MainApp.getAppInstance().cur_pos;
    private void addPaymentTypeItemView(List<PayTypeResponce.PayData> data) {
        // Null or empty data adds no payment footer at all.
        if(null == data || data.isEmpty()){
            return;
        }
        final ViewGroup payLayout = (ViewGroup) View.inflate(this,R.layout.cart_payment_view,null);
        mCartAdapter.addFooterView(105,payLayout);
        // Indexed by payId - 1, so pay ids must run from 1 to 3: id 1 maps to index 0 and id 3 to
        // the third icon. The same offset indexes the pay_descs array.
        int[] imageRids = {R.drawable.det_share_zfb,R.drawable.det_share_zfb,R.drawable.det_share_wx}; // 支付宝（app,h5),微信
        String[] descs = getResources().getStringArray(R.array.pay_descs);
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,1);
        linearParams.setMargins(Util.dip2px(this,11),0,Util.dip2px(this,11),0);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,Util.dip2px(this,45));
        int indexFlag = 0;
        int size = data.size();
        for (PayTypeResponce.PayData pay : data) {
            View view = View.inflate(this,R.layout.pay_layout,null);
            view.setLayoutParams(params);
            view.setTag(pay);
            TextView name = (TextView) view.findViewById(R.id.pay_name_tv);
            TextView desc = (TextView) view.findViewById(R.id.pay_desc_tv);
            ImageView iconView = (ImageView) view.findViewById(R.id.iv_pay);
            // The check button's tag holds the pay id as an Integer, which changedPaymentType
            // later reads to decide which row is selected.
            view.findViewById(R.id.pay_check_btn).setTag(pay.getPayId());
            // The first row in the list is drawn as selected, whatever selectPayType holds.
            if(indexFlag == 0){
                ((ImageView)view.findViewById(R.id.pay_check_btn)).setImageResource(R.drawable.cart_item_select_press);
            }
            indexFlag ++;
            int payId = pay.getPayId();
            desc.setText(descs[payId - 1]);
            name.setText(pay.getPayName());
            iconView.setImageResource(imageRids[payId - 1]);
            // Each row's tag is its PayData, so the click handler reads the chosen pay id from the
            // clicked row itself.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PayTypeResponce.PayData value = (PayTypeResponce.PayData) v.getTag();
                    if(value != null){ //点击选中状态
                        selectPayType = value.getPayId();
                        changedPaymentType(value.getPayId(),payLayout);
                    }
                }
            });
            payLayout.addView(view);
            // indexFlag has already been incremented, so it equals size only after the last row.
            // Three pay types therefore give row, divider, row, divider, row: five children.
            if(size == indexFlag) continue;
            //每两项之间加一条分割线
            View lineView = new View(this);
            lineView.setLayoutParams(linearParams);
            lineView.setBackgroundColor(Color.parseColor("#e5e5e5"));
            payLayout.addView(lineView);
        }
    }


    /**
     * Walks the payment footer's children. For each row it reads the first child; if that is an
     * ImageView it casts its tag to Integer as the pay id and shows the pressed check only where
     * that id equals payType. This relies on the check button being the first child of pay_layout.
     */
    private void changedPaymentType(int payType,ViewGroup payGroup){
        int size = payGroup.getChildCount();
        for (int i = 0; i < size; i++) {
            View innerView = payGroup.getChildAt(i);
            if(innerView instanceof ViewGroup){
                View checkView = ((ViewGroup)innerView).getChildAt(0);
                 if(checkView instanceof ImageView){
                    int rid = (Integer)checkView.getTag();
                    if(rid == payType){
                        ((ImageView) checkView).setImageResource(R.drawable.cart_item_select_press);
                    }else{
                        ((ImageView) checkView).setImageResource(R.drawable.cart_item_select);
                    }
                }
            }
        }
    }

    /*
     * (non-Javadoc)
     * @see android.app.Activity#onActivityResult(int, int,
     * android.content.Intent)
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles both picking and adding an address. The result carries addressId and a
        // four-element array: consignee, full address, phone and delivery time, in that order.
        if (requestCode == ADDRESS && resultCode == RESULT_OK) {
            if (data == null)
                return;
            addressId = data.getStringExtra("addressId");
            String[] stringArrayExtra = data.getStringArrayExtra("addressInfo");
            if (stringArrayExtra != null) {
                consigneeTv.setText(stringArrayExtra[0]);
                addressTv.setText(stringArrayExtra[1]);
                phoneTv.setText(stringArrayExtra[2]);
                dateTv.setText(stringArrayExtra[3]);
            }
            // The address row is shown even when the array is missing, in which case it keeps its
            // earlier text.
            inputAdLayout.setVisibility(View.GONE);
            addressLayout.setVisibility(View.VISIBLE);
        } else if (requestCode == REMARK && resultCode == RESULT_OK) {
            if (data == null)
                return;
            // The remark screen's extras are not read here; the footer is redrawn from
            // SharedSetting, and only when extras are present.
            if (data.getExtras() != null) {
                setInvoiceInfo();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private class CartItemParams {
        private String goodsId;//商品id
        private String num;//商品个数
        private String specId;//规格id

        /**
         * Joins the id, count and spec of each order item into three comma-separated strings with
         * no trailing comma. An empty list gives three empty strings. Items are read by index from
         * the app's order list, which netData also passes in as arrayList.
         */
        CartItemParams(ArrayList<OrderItem> arrayList) {
            StringBuilder goods_id_builder = new StringBuilder();
            StringBuilder shop_num_list_builder = new StringBuilder();
            StringBuilder spec_id_builder = new StringBuilder();
            int size = arrayList.size();
            for (int i = 0; i < size; i++) {
                OrderItem orderItem = MainApp.getAppInstance().getOrderList().get(i);
                goods_id_builder.append(orderItem.gsId);
                shop_num_list_builder.append(orderItem.num);
                spec_id_builder.append(orderItem.specId);
                if (i < size - 1) {
                    goods_id_builder.append(',');
                    shop_num_list_builder.append(',');
                    spec_id_builder.append(',');
                }
            }
            goodsId = goods_id_builder.toString();
            num = shop_num_list_builder.toString();
            specId = spec_id_builder.toString();
        }

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getSpecId() {
            return specId;
        }

        public void setSpecId(String specId) {
            this.specId = specId;
        }
    }

    private class StringPair{
        private String first;
        private String second;

        public String getFirst() {
            return first;
        }

        public void setFirst(String first) {
            this.first = first;
        }

        public String getSecond() {
            return second;
        }

        public void setSecond(String second) {
            this.second = second;
        }
    }
}
