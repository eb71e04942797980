/*
 * Adds no members to BaseBean, so it carries only result, message, code and msg.
 */
package com.app.shanjiang.model;

public class BaseResponce extends BaseBean {
}
