package com.app.shanjiang.view;

import android.support.v7.widget.DefaultItemAnimator;

/** Item animator without the cross-fade on change, so rows updated in place do not flicker. */
public class NoAlphaItemAnimator extends DefaultItemAnimator {

    public NoAlphaItemAnimator() {
        setSupportsChangeAnimations(false);
    }
}
