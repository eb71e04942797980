package com.app.shanjiang.fashionshop.viewmodel;

/** The scene bar of a styled trend brand; with no scene chosen the brand's whole list is loaded. */
public class BrandSceneViewModel {
    private final BrandGoodsListViewModel listViewModel;

    public BrandSceneViewModel(BrandGoodsListViewModel listViewModel) {
        this.listViewModel = listViewModel;
    }

    public void loadData() {
        listViewModel.setSceneId("");
        listViewModel.loadData(true);
    }
}
