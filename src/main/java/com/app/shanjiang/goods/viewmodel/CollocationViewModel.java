/*
 * Drives the collocation screen. The constructor picks the main goods' spec set, seeds the
 * collocation item and renders once; refresh rebuilds both display models and the price from the
 * current items. Spec dialogs act on mainItem or colloItem and call refresh on confirm, and the
 * choose toggle decides whether the collocation goods counts toward the total and the purchase.
 * buy requires chosen specs, hands clones of the items to the app's collocation cart and opens the
 * order screen.
 */
package com.app.shanjiang.goods.viewmodel;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.view.View;
import android.widget.Toast;

import com.app.shanjiang.data.DataGoodsDetail;
import com.app.shanjiang.data.DataGoodsNorms;
import com.app.shanjiang.data.OrderItem;
import com.app.shanjiang.databinding.ActivityCollocationGoodsBinding;
import com.app.shanjiang.goods.model.CollocationGoodsDetailBean;
import com.app.shanjiang.goods.model.CollocationPriceBean;
import com.app.shanjiang.main.MainApp;
import com.app.shanjiang.main.OrderItemView;
import com.app.shanjiang.main.OrderNewActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Collocation buy: the main goods and its collocation goods with their specs, the total
 * (main price + collocation price) and the saving; buying puts both into the bag as one pair.
 */
public class CollocationViewModel {

    /** Whether the collocation goods is bought along. */
    public static class ChooseBean extends BaseObservable {
        private boolean choose = true;

        @Bindable
        public boolean isChoose() {
            return choose;
        }

        public void setChoose(boolean choose) {
            this.choose = choose;
            // Tells bound views to re-read the flag; the price is updated separately, by the
            // refresh that onClick runs after this.
            notifyPropertyChanged(9);
        }
    }

    private final Activity activity;
    private final ActivityCollocationGoodsBinding binding;
    private final OrderItem mainItem;
    private final CollocationGoodsDetailBean colloItem;
    private final DataGoodsNorms mainNorms;
    private final DataGoodsNorms colloNorms;
    private final ChooseBean chooseBean = new ChooseBean();

    public CollocationViewModel(Activity activity, ActivityCollocationGoodsBinding binding, OrderItem mainItem,
                                DataGoodsNorms colloNorms, DataGoodsDetail gsd, CollocationGoodsDetailBean colloItem) {
        this.activity = activity;
        this.binding = binding;
        this.mainItem = mainItem;
        this.colloNorms = colloNorms;
        // A null colloItem is replaced, so the assignments below always have a target; its id and
        // small image are overwritten from colloNorms in any case.
        this.colloItem = colloItem == null ? new CollocationGoodsDetailBean() : colloItem;
        this.colloItem.gsId = colloNorms.goods_id;
        this.colloItem.gsImgSmallUrl = colloNorms.img320url;
        // A quantity below 1, e.g. a fresh bean's 0, becomes 1 so the price math counts one piece.
        if (this.colloItem.num < 1) {
            this.colloItem.num = 1;
        }
        // Defaults to the first main spec set, so mainNormses must be non-empty; the loop picks
        // the one whose goods_id equals mainItem.gsId, and the last match wins if several do.
        DataGoodsNorms main = gsd.mainNormses[0];
        for (DataGoodsNorms n : gsd.mainNormses) {
            if (n.goods_id != null && n.goods_id.equals(mainItem.gsId)) {
                main = n;
            }
        }
        mainNorms = main;
        binding.setChooseBean(chooseBean);
        refresh();
    }

    /**
     * Builds a new display object from the spec set and the item's chosen spec, so the shared
     * norms are not changed; price is the spec price turned into text.
     */
    private static DataGoodsNorms display(DataGoodsNorms n, OrderItem item) {
        DataGoodsNorms d = new DataGoodsNorms();
        d.goods_name = n.goods_name;
        d.img320url = n.img320url;
        d.color = n.getColor(item.specId);
        d.skusize = n.getSize(item.specId);
        d.goodsNum = item.num;
        d.price = String.valueOf(n.getPrice(item.specId));
        d.markupPirce = n.markupPirce;
        return d;
    }

    private void refresh() {
        binding.setModel(display(mainNorms, mainItem));
        binding.setCollcation(display(colloNorms, colloItem));
        // Collocation price per piece: markupPirce as a float, falling back to the spec's normal
        // price when it is missing or unparsable, which makes the saving 0.
        float markup = parse(colloNorms.markupPirce, colloNorms.getPrice(colloItem.specId));
        float total = mainNorms.getPrice(mainItem.specId) * mainItem.num;
        float saving = 0;
        // Example: main 100 x 1, collocation normal 60 and markup 45 x 2 gives total 100 + 90 =
        // 190 and saving (60 - 45) x 2 = 30; with the toggle off, total 100 and saving 0.
        if (chooseBean.isChoose()) {
            total += markup * colloItem.num;
            // Math.max keeps the saving at 0 when the markup is above the normal price.
            saving = Math.max(0, colloNorms.getPrice(colloItem.specId) - markup) * colloItem.num;
        }
        CollocationPriceBean price = new CollocationPriceBean();
        // String.format uses the default locale, so the decimal separator follows it.
        price.setTotalPrice(String.format("%.2f", total));
        price.setCouponPrice(String.format("%.2f", saving));
        binding.setPriceModel(price);
        binding.executePendingBindings();
    }

    /**
     * Any failure, including a null value, yields the fallback.
     */
    private static float parse(String value, float fallback) {
        try {
            return Float.parseFloat(value);
        } catch (Exception e) {
            return fallback;
        }
    }

    public void onClick(View v) {
        // Several views open the same chooser; the collocation side has three entry points.
        if (v == binding.editSpecIv || v == binding.specLayout) {
            chooseSpec(mainNorms, mainItem);
        } else if (v == binding.editCollonSpecIv || v == binding.chooseSpecTv || v == binding.colloSpecLayout) {
            chooseSpec(colloNorms, colloItem);
        } else if (v == binding.chooseOption) {
            // Only the price depends on the toggle, so refresh redraws right after flipping it.
            chooseBean.setChoose(!chooseBean.isChoose());
            refresh();
        } else if (v == binding.buyTv) {
            buy();
        }
    }

    private void chooseSpec(DataGoodsNorms norms, final OrderItem item) {
        // Only the positive button calls refresh; the display then shows whatever spec and count
        // the item holds at that moment.
        OrderItemView chooser = new OrderItemView(activity, new DataGoodsNorms[]{norms}, true, item, null, false, null);
        new AlertDialog.Builder(activity).setView(chooser.view)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        refresh();
                    }
                }).show();
    }

    private void buy() {
        // A negative specId means no spec chosen; the collocation spec is checked only when it is
        // bought along.
        if (mainItem.specId < 0 || (chooseBean.isChoose() && colloItem.specId < 0)) {
            Toast.makeText(activity, "请选择规格", Toast.LENGTH_SHORT).show();
            return;
        }
        List<OrderItem> list = new ArrayList<>();
        // Main item goes first, then the collocation item only when it is chosen.
        list.add(mainItem.clone());
        if (chooseBean.isChoose()) {
            list.add(colloItem.clone());
        }
        // The order screen opened next is flagged with collocation, pairing it with this cart
        // list.
        MainApp.getAppInstance().addCollocationGoodsCartList(list);
        Intent intent = new Intent(activity, OrderNewActivity.class);
        intent.putExtra("OrderNewActivity_isShowNo", true);
        intent.putExtra("collocation", true);
        intent.putExtra("fromPage", "搭配购买");
        activity.startActivity(intent);
        // Finishing removes this screen, so going back from the order does not return here.
        activity.finish();
    }
}
