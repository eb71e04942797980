/*
 * Adds nextPage and title strings and a BrandData list named brands to BaseBean's status fields.
 */
package com.app.shanjiang.model;

import java.util.List;

public class LikeBrandData extends BaseBean {
    public String nextPage;
    public String title;
    public String getNextPage() { return nextPage; }
    public String getTitle() { return title; }
    public List<BrandData> brands;
    public List<BrandData> getBrands() { return brands; }
}
