/*
 * Tells a first list load apart from a refresh.
 */
package com.app.shanjiang.user.model;

public enum LoadState {
    FIRST_LOAD, REFRESH_LOAD
}
