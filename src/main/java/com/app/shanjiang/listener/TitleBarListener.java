/*
 * Supplies the text shown in a screen's title bar.
 */
package com.app.shanjiang.listener;

public interface TitleBarListener {
    String getTitleName();
}
