/*
 * Serializable wrapper of the state label that ProblemOrderSelectAdapter shows for each order.
 */
package com.app.shanjiang.order.model;

import java.io.Serializable;

public class OrderStateTextModel implements Serializable {
    public String text;
    public String getText() { return text; }
    public void setText(String text) { this.text = text; }
}
