/*
 * One goods line of an order, with goods id, spec, count, selection and history flags, sale type,
 * description, images and source.
 */
package com.app.shanjiang.data;

import java.io.Serializable;

public class OrderItem implements Serializable, Cloneable {
    public String gsId;
    public int specId;
    public int num;
    public boolean isSele;
    public boolean history;
    public int saleType;
    public String gsDesc;
    public String gsImgSmallUrl;
    public String chooseSpecImagUrl;
    public String source;

    public String getSource() {
        return source;
    }

    /**
     * Makes a shallow copy via Object.clone. Every field is a primitive or a String, so the copy
     * can be changed without touching the original. The AssertionError cannot occur because the
     * class implements Cloneable.
     */
    @Override
    public OrderItem clone() {
        try {
            return (OrderItem) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
