/*
 * Shows a swipeable full-screen gallery with a dot indicator and an "n/total" label. Each page
 * loads a thumbnail first and then the full image over it. With the show flag the full image URLs
 * come from the intent and no request is made; otherwise the first pass has no URLs and builds no
 * pages, and the goods image request later fills imgs and builds them. updateView either inflates
 * pages and wires the pager, or reloads images into pages already built.
 */
package com.app.shanjiang.main;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.app.shanjiang.R;
import com.app.shanjiang.adapter.MyViewPagerAdapter;
import com.app.shanjiang.data.DataImages;
import com.app.shanjiang.data.ParseJsonData;
import com.app.shanjiang.net.APIManager;
import com.app.shanjiang.net.JsonRequest;
import com.app.shanjiang.ui.FlowIndicator;
import com.app.shanjiang.ui.HackyViewPager;
import com.loopj.android.http.tools.RequestListener;
import com.loopj.android.http.tools.RequestManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import uk.co.senab.photoview.PhotoView;

public class ImagesActivity extends BaseActivity {
    private List<View> viewList = new ArrayList<View>();
    private int index;
    private DataImages goodsImageData;
    String[] imgs;
    String[] thumbImgs;
    String gsId;
    boolean isShowOrder;
    private HackyViewPager mViewPager;
    private FlowIndicator mIndicator;
    private TextView mPicPositionTv;

    @Override
    protected void clearData() {
        mViewPager = null;
        mIndicator = null;
        viewList = null;
        goodsImageData = null;
        imgs = null;
        thumbImgs = null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.images_view);
        Intent intent = getIntent();
        // Defaults to the first page and to non-show mode when the extras are absent.
        index = intent.getIntExtra("ImagesActivity_index", 0);
        isShowOrder=intent.getBooleanExtra("ImagesActivity_show", false);
        thumbImgs = intent.getStringArrayExtra("ImagesActivity_thumbs");
        gsId = intent.getStringExtra("ImagesActivity_gsId");
        if (isShowOrder) imgs = intent.getStringArrayExtra("ImagesActivity_imgs");
        mViewPager = (HackyViewPager) findViewById(R.id.viewpager);
        mIndicator = (FlowIndicator) findViewById(R.id.mIndicator);
        mPicPositionTv = (TextView) findViewById(R.id.pic_position_tv);
        // Shows no dots until updateView has built pages.
        mIndicator.setCount(0);
        // The first pass inflates the pages. The response later calls updateView(false), which
        // reuses them by index, so it expects no more URLs than the first pass built; if the
        // first pass built none, the response builds them instead.
        updateView(true);
        if (isShowOrder) return;
        RequestManager.getInstance(this).get(JsonRequest.HOST + "m=Goods&a=image&goods_id=" + gsId, null, new RequestListener() {
            @Override
            public void onCompleted(int code, JSONObject object, String msg, int page) {
                // A null body or unparsable data leaves the pages as already built.
                if (object == null) return;
                goodsImageData = ParseJsonData.parseDataImages(object);
                if (goodsImageData == null) return;
                imgs = goodsImageData.imgUrl;
                // Builds fresh pages when none exist yet; otherwise reloads images into the
                // existing pages.
                updateView(viewList.isEmpty());

            }

            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(int progress, int size, int speed) {

            }

        }, true, 0);

    }

    /**
     * Page i is inflated on the first pass or taken from viewList otherwise. Its thumbnail URL is
     * thumbImgs[i] when that exists, else imgs[i]: with 3 images and 2 thumbnails, page 3 uses
     * imgs[2] as its thumbnail.
     */
    private void updateView(boolean isFirst) {
        int length = imgs == null ? 0 : imgs.length;
        for (int i = 0; i < length; i++) {
            View ly;
            if (isFirst) {
                ly = View.inflate(this, R.layout.loadimgs_view, null);
            } else {
                ly = viewList.get(i);
            }
            ImageView thumb = (ImageView) ly.findViewById(R.id.thumb);
            // Copy captured by both image callbacks.
            View finalLy = ly;
            String thumbUrl = thumbImgs != null && i < thumbImgs.length ? thumbImgs[i] : imgs[i];
            APIManager.urlImage3(thumbUrl, thumb, new APIManager.LoadEndCallBack() {
                @Override
                public void callback() {
                    finalLy.findViewById(R.id.progressBar1).setVisibility(View.GONE);
                    thumb.setVisibility(View.GONE);
                    // FIT_CENTER is applied only on a first pass; reused pages keep their current
                    // scale type.
                    if (isFirst) thumb.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    thumb.setVisibility(View.VISIBLE);
                }

                @Override
                public void onFail() {
                    finalLy.findViewById(R.id.progressBar1).setVisibility(View.GONE);
                    Toast.makeText(ImagesActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
                }
            });
            PhotoView imv = (PhotoView) ly.findViewById(R.id.imv);
            // Starts as CENTER_CROP; the load callback switches to FIT_CENTER on a first pass.
            imv.setScaleType(ImageView.ScaleType.CENTER_CROP);

            // A null URL entry gets only the thumbnail.
            if (imgs != null && imgs[i] != null) {
                APIManager.urlImage(imgs[i], imv, new APIManager.LoadEndCallBackBitmap() {
                    @Override
                    public void callback(Bitmap bitmap) {
                        // A null bitmap leaves the spinner and thumbnail showing.
                        if (bitmap == null) return;
                        finalLy.findViewById(R.id.progressBar1).setVisibility(View.GONE);
                        thumb.setVisibility(View.GONE);
                        if (isFirst) imv.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        imv.setVisibility(View.VISIBLE);
                        imv.setImageBitmap(bitmap);
                    }
                });
            }

            // Reused pages are already in viewList, so only a first pass appends.
            if (!isFirst) continue;
            viewList.add(ly);
        }

        // A reuse pass keeps the existing adapter, indicator and listener.
        if (!isFirst) return;

        mIndicator.setCount(viewList.size());
        mViewPager.setAdapter(new MyViewPagerAdapter(viewList, this));
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int index) {
                mIndicator.setSeletion(index);
                // The label is 1-based: selecting index 2 of 5 pages shows "3/5".
                mPicPositionTv.setText((index + 1) + "/" + viewList.size());
            }

            @Override
            public void onPageScrolled(int position, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
        // Jumps to the start index from the intent with a smooth scroll and sets the label to
        // match.
        mViewPager.setCurrentItem(index, true);
        mPicPositionTv.setText((index + 1) + "/" + viewList.size());
    }

}
