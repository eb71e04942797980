package com.app.shanjiang.mall.fragment;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.app.shanjiang.R;
import com.app.shanjiang.ShopTestBase;
import com.app.shanjiang.main.HomeActivity;
import com.app.shanjiang.main.SpecialGoodsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class MallTemplateFragmentTest extends ShopTestBase {

    /** B7: the mall tab shows the mall home per sex; a brand opens its goods. */
    @Test
    public void mallTabShowsBrandsTemplatesAndGoods() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.main_tab_brand).performClick();
        idleFor(300);
        RecyclerView list = home.getCurrentFragment().getView().findViewById(R.id.mall_recyler);
        waitFor("mall home", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 20000);
        assertNotNull(textView(list, "热卖单品"));
        assertNotNull(textView(list, "纯棉圆领T恤"));
        tapText(list, "花语");
        Intent brand = shadowOf(home).getNextStartedActivity();
        assertEquals(SpecialGoodsActivity.class.getName(), brand.getComponent().getClassName());
        assertEquals("1", brand.getStringExtra("SpecialGoodsActivity_gsId"));
    }
}
