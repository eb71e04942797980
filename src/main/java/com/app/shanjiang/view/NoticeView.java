/*
 * TextSwitcher that runs its own loop on the view's handler. start posts the tick runnable, which
 * shows the next notice and reposts itself every INTERVAL while running is set. Each notice slides
 * in from below while the previous one leaves through the top, over 400 ms. The list is held by
 * this view: setUpdateList replaces its contents and rewinds index, and pause or detaching from
 * the window stops the loop.
 */
package com.app.shanjiang.view;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.app.shanjiang.goods.model.MarqueeGroupModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Rolling notice line: shows the notices (their "content") one after another, every 3 s. Near the end
 * of a round it asks the host for fresh data (Notify.extractData); at the end it calls
 * Notify.notifyDataSetChanged so the host can hand the new list over with setUpdateList.
 */
public class NoticeView extends TextSwitcher implements ViewSwitcher.ViewFactory {

    public interface Notify {
        void extractData();

        void notifyDataSetChanged();
    }

    private static final long INTERVAL = 3000;
    private final List<MarqueeGroupModel> list = new ArrayList<MarqueeGroupModel>();
    /**
     * Position of the next notice to show, not of the one on screen.
     */
    private int index;
    private boolean running;
    private Notify notify;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            showNextNotice();
            // The repost comes after the notice is shown, so a pause called from a Notify callback
            // stops the loop.
            if (running) postDelayed(this, INTERVAL);
        }
    };

    public NoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFactory(this);
        // The offsets are in pixels: the new line enters 60 px below and the old one leaves 60 px
        // up.
        TranslateAnimation in = new TranslateAnimation(0, 0, 60, 0);
        in.setDuration(400);
        TranslateAnimation out = new TranslateAnimation(0, 0, 0, -60);
        out.setDuration(400);
        setInAnimation(in);
        setOutAnimation(out);
    }

    @Override
    public View makeView() {
        TextView tv = new TextView(getContext());
        tv.setSingleLine(true);
        tv.setGravity(Gravity.CENTER_VERTICAL);
        tv.setTextSize(12);
        return tv;
    }

    public void setNotify(Notify notify) {
        this.notify = notify;
    }

    public void setNoticeList(List<MarqueeGroupModel> notices) {
        setUpdateList(notices);
        start();
    }

    public void setUpdateList(List<MarqueeGroupModel> notices) {
        list.clear();
        // A null list empties the view and hides it.
        if (notices != null) list.addAll(notices);
        index = 0;
        setVisibility(list.isEmpty() ? GONE : VISIBLE);
    }

    public void start() {
        if (list.isEmpty()) return;
        // Any queued tick is dropped first, so repeated start calls do not run two loops at double
        // speed.
        removeCallbacks(tick);
        running = true;
        post(tick);
    }

    public void pause() {
        running = false;
        removeCallbacks(tick);
    }

    private void showNextNotice() {
        if (list.isEmpty()) return;
        // At the end of a round index rewinds, and the host may swap in a fresh list through
        // setUpdateList. If it leaves the list empty, nothing is shown.
        if (index >= list.size()) {
            index = 0;
            if (notify != null) notify.notifyDataSetChanged();
            if (list.isEmpty()) return;
        }
        // Fresh data is requested on reaching the second-to-last notice: at index 3 for 5 notices.
        // For 1 or 2 notices this is index 0, the start of every round.
        if (index == Math.max(0, list.size() - 2) && notify != null) notify.extractData();
        // The content is parsed as HTML, and index moves past the notice just shown.
        setText(Html.fromHtml(String.valueOf(list.get(index++).getContent())));
    }

    @Override
    protected void onDetachedFromWindow() {
        pause();
        super.onDetachedFromWindow();
    }
}
