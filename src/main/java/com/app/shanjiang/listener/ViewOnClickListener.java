/*
 * Click callback that binding layouts receive as their listener.
 */
package com.app.shanjiang.listener;

import android.view.View;

public interface ViewOnClickListener {
    void onClick(View view);
}
