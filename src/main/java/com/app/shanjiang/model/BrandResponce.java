/*
 * Declares no members of its own; all its state is BaseBean's result, message, code and msg.
 */
package com.app.shanjiang.model;

public class BrandResponce extends BaseBean {
}
