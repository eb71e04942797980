package com.app.shanjiang.fashionshop.viewmodel;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.app.shanjiang.main.MainApp;
import com.app.shanjiang.mall.model.MallTemplateItemBean;

/** Sizes the brand pictures of a trend template row: three and a bit per screen width, square. */
public class BrandTemplatesViewModel {

    public static void setBrandImageParams(ImageView imageView, MallTemplateItemBean model) {
        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
        if (lp != null && model != null) {
            lp.width = MainApp.getAppInstance().getScreenWidth() * 3 / 10;
            lp.height = lp.width;
            imageView.setLayoutParams(lp);
        }
    }
}
