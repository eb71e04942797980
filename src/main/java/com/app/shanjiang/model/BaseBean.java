/*
 * Base class for many models here: it holds a result string, two message strings and an int code,
 * and offers two separate success checks.
 */
package com.app.shanjiang.model;

import java.io.Serializable;

public class BaseBean implements Serializable {
    private String result;
    private String message;
    private int code;
    private String msg;

    /**
     * True only when result is exactly "1"; null or any other value gives false, because equals is
     * called on the literal.
     */
    public boolean success() {
        return "1".equals(result);
    }

    /**
     * Checks code instead of result; code starts at 0, so this is false until 200 is set.
     */
    public boolean uploadEventSuccess() {
        return code == 200;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
