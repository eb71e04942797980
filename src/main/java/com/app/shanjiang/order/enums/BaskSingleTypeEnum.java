/*
 * Four kinds, each carrying a position; CURRENT_GOODS and MY_BASK_SINGLE share 0, HOT_SALE and
 * MY_FOLLOW share 1, so a position alone does not identify a constant.
 */
package com.app.shanjiang.order.enums;

public enum BaskSingleTypeEnum {
    CURRENT_GOODS(0), HOT_SALE(1), MY_BASK_SINGLE(0), MY_FOLLOW(1);

    private final int position;

    BaskSingleTypeEnum(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
