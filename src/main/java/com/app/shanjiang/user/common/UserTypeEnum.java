package com.app.shanjiang.user.common;

/** userType from the server: 0 has never paid, 1 has paid before. */
public enum UserTypeEnum {
    NEW_USER(0), OLD_USER(1);

    private final int value;

    UserTypeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static UserTypeEnum genderOfValue(int value) {
        return value == OLD_USER.value ? OLD_USER : NEW_USER;
    }
}
