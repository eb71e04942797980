package com.app.shanjiang.user.common;

/** Member levels as the server numbers them. */
public enum MemberTypeEnum {
    NON(1), VIP(2), SVIP(3);

    private final Integer value;

    MemberTypeEnum(int value) {
        this.value = value;
    }

    public Integer getValue() {
        return value;
    }
}
