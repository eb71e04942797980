// Stand-in for ShareSDK (not served): the hook for customizing the authorization page.
package cn.sharesdk.framework.authorize;

import android.app.Activity;

import cn.sharesdk.framework.TitleLayout;

public class AuthorizeAdapter {
    private Activity activity;
    private TitleLayout titleLayout;

    public void setActivity(Activity activity) {
        this.activity = activity;
        titleLayout = new TitleLayout(activity);
    }

    public Activity getActivity() {
        return activity;
    }

    public TitleLayout getTitleLayout() {
        return titleLayout;
    }

    public void onCreate() {
    }

    public void onDestroy() {
    }

    /**
     * Empty here; ShareSDK hides its logo on the authorization page.
     */
    public void hideShareSDKLogo() {
    }

    public void disablePopUpAnimation() {
    }
}
