/*
 * Adds a nextPage string and a BrandData list to BaseBean's status fields.
 */
package com.app.shanjiang.model;

import java.util.List;

public class FavoriteBrandsBean extends BaseBean {
    public String nextPage;
    public String getNextPage() { return nextPage; }
    public List<BrandData> data;
    public List<BrandData> getData() { return data; }
}
