package com.app.shanjiang.sortview;

/** One letter of the side bar and the list position of its first entry. */
public class SideBarEntity {

    private final String letter;
    private final int onListViewIndex;

    public SideBarEntity(String letter, int onListViewIndex) {
        this.letter = letter;
        this.onListViewIndex = onListViewIndex;
    }

    public String getLetter() {
        return letter;
    }

    public int getOnListViewIndex() {
        return onListViewIndex;
    }
}
