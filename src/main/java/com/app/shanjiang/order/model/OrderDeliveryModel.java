/*
 * Serializable holder of one delivery text, read through getText.
 */
package com.app.shanjiang.order.model;

import java.io.Serializable;

public class OrderDeliveryModel implements Serializable {
    public String text;
    public String getText() { return text; }
}
