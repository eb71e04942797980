package com.app.shanjiang.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.util.Linkify;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import com.app.shanjiang.net.APIManager;

/**
 * Row holder stored in its view's tag. It caches child views by id, so each id is searched only
 * once per row.
 */
public class BaseAdapterHelper {

    private final Context mContext;

    private final SparseArray<View> mViews;

    private int mPosition;
    private View mConvertView;

    /**
     * 图片地址
     */
    private String imageUrl;

    private int viewId;


    private BaseAdapterHelper(Context context, ViewGroup parent, int layoutId, int position, boolean useDatabinding) {
        mContext = context;
        mPosition = position;
        mViews = new SparseArray<View>();
        if (useDatabinding) {
            // With data binding the layout is inflated with no parent, so the parent argument is
            // not used in this branch.
            mConvertView = DataBindingUtil.inflate(LayoutInflater.from(mContext), layoutId, null, false).getRoot();
        } else {
            mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        }
        // Tag it ! So we can quickly retrieve the BaseAdapterHelper found with the View
        mConvertView.setTag(this);
    }

    /**
     * Returns a new or recycled BaseAdapterHelper without a position.
     *
     * @param context     The current context.
     * @param convertView The convertView created in Adapter.getView(int, View, ViewGroup)
     * @param parent      The parent created in Adapter.getView(int, View, ViewGroup)
     * @param layoutId    The layout id to inflate
     * @return A new or recycled BaseAdapterHelper
     */
    public static BaseAdapterHelper get(Context context, View convertView, ViewGroup parent, int layoutId) {
        // -1 marks "no position"; getPosition() throws until setPosition() is called.
        return get(context, convertView, parent, layoutId, -1, false);
    }

    /**
     * Returns a new or recycled BaseAdapterHelper.
     *
     * @param context     The current context.
     * @param convertView The convertView created in Adapter.getView(int, View, ViewGroup)
     * @param parent      The parent created in Adapter.getView(int, View, ViewGroup)
     * @param layoutId    The layout id to inflate
     * @param position    当前条目位置必需不能忽略,必需定义
     * @return A new or recycled BaseAdapterHelper
     */
    static BaseAdapterHelper get(Context context, View convertView, ViewGroup parent, int layoutId, int position, boolean useDatabinding) {
        // A recycled convertView must carry a BaseAdapterHelper in its tag, or the cast throws
        // ClassCastException. On reuse the position argument is ignored and the old position
        // stays.
        if (convertView == null) {
            return new BaseAdapterHelper(context, parent, layoutId, position, useDatabinding);
        }
        return (BaseAdapterHelper) convertView.getTag();
    }


    /**
     * Unchecked cast: asking for the wrong view type throws ClassCastException where the result is
     * used.
     */
    public <T extends View> T getView(int viewId) {
        return retrieveView(viewId);
    }

    /**
     * Will set the text of a TextView.
     */
    public BaseAdapterHelper setText(int viewId, String value) {
        TextView view = retrieveView(viewId);
        view.setText(value);
        return this;
    }

    /**
     * Will append the String of TextView.
     */
    public BaseAdapterHelper append(int viewId, String value) {
        TextView view = retrieveView(viewId);
        view.append(value);
        return this;
    }

    /**
     * Will set the text of a TextView.
     */
    public BaseAdapterHelper setText(int viewId, SpannableString string) {
        TextView view = retrieveView(viewId);
        view.setText(string);
        return this;
    }

    /**
     * Will set the text color of a TextView.
     */
    public BaseAdapterHelper setTextColor(int viewId, int textColor) {
        TextView view = retrieveView(viewId);
        // textColor is a color resource id, resolved through the context, not an ARGB value.
        view.setTextColor(ContextCompat.getColor(mContext, textColor));
        return this;
    }

    /**
     * Will set image of an ImageView from a resource id.
     */
    public BaseAdapterHelper setImageResource(int viewId, int imageResId) {
        ImageView view = retrieveView(viewId);
        view.setImageResource(imageResId);
        return this;
    }

    /**
     * Will set image of an ImageView from a drawable.
     *
     * @param viewId   The view id.
     * @param drawable The image drawable.
     */
    public BaseAdapterHelper setImageDrawable(int viewId, Drawable drawable) {
        ImageView view = retrieveView(viewId);
        view.setImageDrawable(drawable);
        return this;
    }

    /**
     * Will set image of an ImageView from a Url.
     */
    public BaseAdapterHelper setImageUrl(int viewId, String imageUrl) {
        ImageView imageView = retrieveView(viewId);
        APIManager.loadUrlImage(imageUrl, imageView);
        return this;
    }

    /**
     * Will set image of an ImageView from a bitmap.
     */
    public BaseAdapterHelper setImageBitmap(int viewId, Bitmap bitmap) {
        ImageView view = retrieveView(viewId);
        view.setImageBitmap(bitmap);
        return this;
    }

    public BaseAdapterHelper setBackgroundResources(int viewId, int resId) {
        View view = retrieveView(viewId);
        view.setBackgroundResource(resId);
        return this;
    }


    public BaseAdapterHelper setAlpha(int viewId, float value) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            retrieveView(viewId).setAlpha(value);
        } else {
            // Pre-honeycomb hack to set Alpha value
            AlphaAnimation alpha = new AlphaAnimation(value, value);
            // Zero duration with fillAfter keeps the alpha in place once the animation ends.
            alpha.setDuration(0);
            alpha.setFillAfter(true);
            retrieveView(viewId).startAnimation(alpha);
        }
        return this;
    }

    public BaseAdapterHelper setVisible(int viewId, boolean visible) {
        View view = retrieveView(viewId);
        // Hidden views use GONE, so they take no space in the layout.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public BaseAdapterHelper linkify(int viewId) {
        TextView view = retrieveView(viewId);
        Linkify.addLinks(view, Linkify.ALL);
        return this;
    }

    public BaseAdapterHelper setTypeface(int viewId, Typeface typeface) {
        TextView view = retrieveView(viewId);
        view.setTypeface(typeface);
        return this;
    }

    /**
     * An empty viewIds array leaves every view as it is.
     */
    public BaseAdapterHelper setTypeface(Typeface typeface, int... viewIds) {
        for (int viewId : viewIds) {
            TextView view = retrieveView(viewId);
            view.setTypeface(typeface);
        }
        return this;
    }

    public BaseAdapterHelper setProgress(int viewId, int progress) {
        ProgressBar view = retrieveView(viewId);
        view.setProgress(progress);
        return this;
    }

    public BaseAdapterHelper setProgress(int viewId, int progress, int max) {
        ProgressBar view = retrieveView(viewId);
        view.setProgress(progress);
        view.setMax(max);
        return this;
    }

    public BaseAdapterHelper setMax(int viewId, int max) {
        ProgressBar view = retrieveView(viewId);
        view.setMax(max);
        return this;
    }

    public BaseAdapterHelper setRating(int viewId, float rating) {
        RatingBar view = retrieveView(viewId);
        view.setRating(rating);
        return this;
    }

    public BaseAdapterHelper setRating(int viewId, float rating, int max) {
        RatingBar view = retrieveView(viewId);
        view.setRating(rating);
        view.setMax(max);
        return this;
    }

    public BaseAdapterHelper setOnClickListener(int viewId, View.OnClickListener listener) {
        View view = retrieveView(viewId);
        view.setOnClickListener(listener);
        return this;
    }

    /**
     * Retrieve the convertView
     */
    public View getView() {
        return mConvertView;
    }

    /**
     * Retrieve the overall position of the data in the list.
     */
    public int getPosition() {
        // -1 is the value set when no position was given.
        if (mPosition == -1)
            throw new IllegalStateException("Use BaseAdapterHelper constructor " +
                    "with mPosition if you need to retrieve the mPosition.");
        return mPosition;
    }

    /**
     * Will create the view if it does not exist yet.
     */
    @SuppressWarnings("unchecked")
    private <T extends View> T retrieveView(int viewId) {
        // If findViewById finds nothing, null is cached and the id is searched again on the next
        // call.
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    public BaseAdapterHelper setTextBySpan(int viewId, SpannableString value) {
        TextView view = retrieveView(viewId);
        view.setText(value);
        return this;
    }

    public BaseAdapterHelper appendBySpan(int viewId, SpannableString value) {
        TextView view = retrieveView(viewId);
        view.append(value);
        return this;
    }

    /**
     * Needed on recycled rows, because get() keeps the position of the row's first use.
     */
    public void setPosition(int position) {
        mPosition = position;
    }
}
