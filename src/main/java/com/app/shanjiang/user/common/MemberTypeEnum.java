package com.app.shanjiang.user.common;

/** Member levels as the server numbers them. */
public enum MemberTypeEnum {
    NON(0), VIP(1), SVIP(2);

    private final Integer value;

    MemberTypeEnum(int value) {
        this.value = value;
    }

    public Integer getValue() {
        return value;
    }
}
