/*
 * Moves its content only by changing the top margin of a header that is placed first with a margin
 * of minus its own height. A larger margin slides the header into view; a margin below minus its
 * height pushes everything up and reveals the footer added after the inflated child.
 * onInterceptTouchEvent takes over a vertical drag once canPull finds the child at its top or end,
 * and onTouchEvent then follows the finger at half speed and updates the header or footer state.
 * Releasing in RELEASE_TO_REFRESH starts a refresh and calls the listener. The host must then call
 * onHeaderRefreshComplete or onFooterRefreshComplete, because canPull refuses while either side is
 * REFRESHING.
 */
package com.app.shanjiang.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Vertical container around one scrolling child (list, grid or scroll view). Pulling down at the top
 * shows the header and, once released past it, calls OnHeaderRefreshListener; pulling up at the end
 * shows the footer and calls OnFooterRefreshListener while IsCanRefresh says there is more.
 */
public class PullToRefreshView extends LinearLayout {

    /**
     * Header and footer states. The footer state starts at 0, which matches none of them.
     */
    private static final int PULL_TO_REFRESH = 2, RELEASE_TO_REFRESH = 3, REFRESHING = 4;
    /**
     * Values for mPullState, where -1 means no direction has been chosen for the current gesture.
     */
    private static final int PULL_UP = 0, PULL_DOWN = 1;

    public interface OnHeaderRefreshListener {
        void onHeaderRefresh(PullToRefreshView view);
    }

    public interface OnFooterRefreshListener {
        void onFooterRefresh(PullToRefreshView view);
    }

    private FrameLayout mHeaderView;
    private LinearLayout mFooterView;
    private ImageView mLoadingBg, mCircleLoading, mGifImage;
    private TextView mHeaderText, mFooterText;
    private ProgressBar mFooterProgress;
    private View mContent;
    /**
     * Pixel heights: 60dp for the header and 50dp for the footer.
     */
    private int mHeaderHeight, mFooterHeight;
    private int mHeaderState, mFooterState, mPullState = -1;
    /**
     * Raw screen y of the last handled touch; moves are measured from it.
     */
    private float mLastY;
    /**
     * mIsExtend switches the default footer text.
     */
    private boolean mFootEnabled = true, mIsExtend;
    private String mBottomText = "没有更多了";
    private IsCanRefresh mIsCanRefresh;
    private OnHeaderRefreshListener mOnHeaderRefreshListener;
    private OnFooterRefreshListener mOnFooterRefreshListener;

    public PullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        float d = getResources().getDisplayMetrics().density;
        mHeaderHeight = (int) (60 * d);
        mFooterHeight = (int) (50 * d);
        mHeaderView = new FrameLayout(context);
        mLoadingBg = new ImageView(context);
        mLoadingBg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mHeaderView.addView(mLoadingBg, new FrameLayout.LayoutParams(-1, -1));
        mCircleLoading = new ImageView(context);
        mHeaderView.addView(mCircleLoading, new FrameLayout.LayoutParams((int) (30 * d), (int) (30 * d), Gravity.CENTER));
        mGifImage = new ImageView(context);
        mHeaderView.addView(mGifImage, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        mHeaderText = new TextView(context);
        mHeaderText.setTextColor(Color.GRAY);
        mHeaderView.addView(mHeaderText, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM));
        LayoutParams hp = new LayoutParams(-1, mHeaderHeight);
        // A negative top margin equal to its height hides the header above the content. Every pull
        // adjusts this one margin.
        hp.topMargin = -mHeaderHeight;
        addView(mHeaderView, hp);
        mFooterView = new LinearLayout(context);
        mFooterView.setGravity(Gravity.CENTER);
        mFooterProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        mFooterView.addView(mFooterProgress);
        mFooterText = new TextView(context);
        mFooterText.setTextColor(Color.GRAY);
        mFooterView.addView(mFooterText);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Added after inflation, so it follows the XML children. The header is child 0, so child 1
        // is the first inflated child, the view asked whether it can still scroll.
        addView(mFooterView, new LayoutParams(-1, mFooterHeight));
        mContent = getChildAt(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            // Each gesture starts undecided, so canPull chooses the direction again.
            mLastY = e.getRawY();
            mPullState = -1;
        } else if (e.getAction() == MotionEvent.ACTION_MOVE) {
            float dy = e.getRawY() - mLastY;
            // The distance is measured from the down point. A 5 px slop leaves taps and small
            // jitters to the child; beyond it, the drag is taken only when a pull is possible.
            if (Math.abs(dy) > 5 && canPull(dy)) return true;
        }
        return false;
    }

    private boolean canPull(float dy) {
        // No pull while either side is refreshing or before a content child is known.
        if (mHeaderState == REFRESHING || mFooterState == REFRESHING || mContent == null) return false;
        // canScrollVertically(-1) being false means the child is at its top. A header pull also
        // needs a listener.
        if (dy > 0 && !mContent.canScrollVertically(-1) && mOnHeaderRefreshListener != null) {
            mPullState = PULL_DOWN;
            return true;
        }
        if (dy < 0 && !mContent.canScrollVertically(1) && mFootEnabled && mOnFooterRefreshListener != null) {
            mPullState = PULL_UP;
            // Pulling up with nothing more still counts as a pull, so the footer can be dragged
            // into view showing the end text. Its state is not advanced, so the release does not
            // load.
            if (mIsCanRefresh != null && !mIsCanRefresh.isCanRefresh()) {
                showFooterText(mBottomText, false);
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // Touches that arrive without interception still have to pass canPull. Returning
                // false leaves the gesture alone.
                if (mPullState == -1 && !canPull(e.getRawY() - mLastY)) return false;
                // Halving the finger movement gives the pull resistance: a 100 px drag moves the
                // header 50 px. mLastY is updated on each move, so each step adds only the new
                // distance.
                float dy = (e.getRawY() - mLastY) / 2f;
                mLastY = e.getRawY();
                int margin = changeHeaderMargin((int) dy);
                if (mPullState == PULL_DOWN) {
                    // The header counts as ready once its margin reaches 0, that is, when it is
                    // fully shown.
                    mHeaderState = margin >= 0 ? RELEASE_TO_REFRESH : PULL_TO_REFRESH;
                    mHeaderText.setText(margin >= 0 ? "松开刷新" : "下拉刷新");
                } else if (mPullState == PULL_UP && canLoadMore()) {
                    // The footer is ready once the margin reaches the header plus footer height
                    // below 0. At 3x density that is -(180+150) = -330 px or lower, which is when
                    // the footer is fully in view.
                    mFooterState = Math.abs(margin) >= mHeaderHeight + mFooterHeight ? RELEASE_TO_REFRESH : PULL_TO_REFRESH;
                    showFooterText(mFooterState == RELEASE_TO_REFRESH ? "松开加载更多" : defFootText(), false);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mPullState == PULL_DOWN && mHeaderState == RELEASE_TO_REFRESH) {
                    headerRefreshing();
                } else if (mPullState == PULL_UP && mFooterState == RELEASE_TO_REFRESH) {
                    footerRefreshing();
                } else {
                    // Any other release, including a pull that stopped short, puts the header back
                    // at its hidden margin.
                    setHeaderTopMargin(-mHeaderHeight);
                }
                return true;
        }
        return super.onTouchEvent(e);
    }

    private boolean canLoadMore() {
        return mIsCanRefresh == null || mIsCanRefresh.isCanRefresh();
    }

    /**
     * Clamps by direction. A pull-down cannot push the margin above hidden, and a pull-up cannot
     * bring it back down past hidden, so reversing the finger stops at the resting position.
     */
    private int changeHeaderMargin(int dy) {
        LayoutParams p = (LayoutParams) mHeaderView.getLayoutParams();
        int margin = p.topMargin + dy;
        if (mPullState == PULL_UP) margin = Math.min(margin, -mHeaderHeight);
        else margin = Math.max(margin, -mHeaderHeight);
        setHeaderTopMargin(margin);
        return margin;
    }

    private void setHeaderTopMargin(int margin) {
        LayoutParams p = (LayoutParams) mHeaderView.getLayoutParams();
        p.topMargin = margin;
        // setLayoutParams requests a new layout, so the change shows at once.
        mHeaderView.setLayoutParams(p);
    }

    private void headerRefreshing() {
        mHeaderState = REFRESHING;
        // A margin of 0 holds the header fully open while loading.
        setHeaderTopMargin(0);
        mHeaderText.setText("正在刷新...");
        // Spins the circle about its centre once every 800 ms until onHeaderRefreshComplete clears
        // it.
        RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(800);
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setInterpolator(new LinearInterpolator());
        mCircleLoading.startAnimation(rotate);
        // The listener is called last, once the header is in its loading state, so a listener that
        // completes at once still leaves a consistent view.
        mOnHeaderRefreshListener.onHeaderRefresh(this);
    }

    private void footerRefreshing() {
        mFooterState = REFRESHING;
        // Keeps the layout shifted by exactly the footer height, so the footer stays in view while
        // loading.
        setHeaderTopMargin(-mHeaderHeight - mFooterHeight);
        showFooterText("正在加载...", true);
        mOnFooterRefreshListener.onFooterRefresh(this);
    }

    private void showFooterText(String text, boolean loading) {
        mFooterText.setText(text);
        mFooterProgress.setVisibility(loading ? VISIBLE : GONE);
    }

    private String defFootText() {
        return mIsExtend ? "继续拖动，查看图文详情" : "上拉加载更多";
    }

    public void onHeaderRefreshComplete() {
        mHeaderState = PULL_TO_REFRESH;
        mCircleLoading.clearAnimation();
        // Back to the hidden resting margin, after which a new pull can start.
        setHeaderTopMargin(-mHeaderHeight);
    }

    public void onFooterRefreshComplete() {
        mFooterState = PULL_TO_REFRESH;
        setHeaderTopMargin(-mHeaderHeight);
        // After loading, the footer shows the end text if IsCanRefresh reports nothing more, and
        // the default prompt otherwise.
        showFooterText(canLoadMore() ? defFootText() : mBottomText, false);
    }

    /**
     * Returns 4 while loading, 3 when a release would load, and 2 otherwise; it is 0 before the
     * first footer pull.
     */
    public int getFootState() {
        return mFooterState;
    }

    /**
     * Used on the next pull-up with nothing more, or on the next footer completion.
     */
    public void setBottomText(String text) {
        mBottomText = text;
    }

    /** Shows the footer again in its "pull up to load more" state. */
    public void setDefOnFoot() {
        mFootEnabled = true;
        mFooterView.setVisibility(VISIBLE);
        // The prompt shown depends on mIsExtend.
        showFooterText(defFootText(), false);
    }

    /** No footer at all: pulling up does nothing. */
    public void setNotOnFoot() {
        mFootEnabled = false;
        mFooterView.setVisibility(GONE);
    }

    public void setIsExtend(boolean isExtend) {
        mIsExtend = isExtend;
        // The text updates at once, even while the footer is hidden.
        showFooterText(defFootText(), false);
    }

    public void setIsCanRefresh(IsCanRefresh isCanRefresh) {
        // With none set, loading more is always allowed.
        mIsCanRefresh = isCanRefresh;
    }

    public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
        mOnHeaderRefreshListener = listener;
    }

    public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
        mOnFooterRefreshListener = listener;
    }

    public void setRefreshHeadBackground(int color) {
        mHeaderView.setBackgroundColor(color);
    }

    public void setRefreshHeadBackgroundResource(int resId) {
        mHeaderView.setBackgroundResource(resId);
    }

    /**
     * Exposed so the host can put its own pictures into the header.
     */
    public ImageView getLoadingBg() {
        return mLoadingBg;
    }

    public ImageView getCircleLoading() {
        return mCircleLoading;
    }

    public ImageView getGifImage() {
        return mGifImage;
    }
}
