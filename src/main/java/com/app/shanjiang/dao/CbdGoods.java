/*
 * Row entity for the CBD_GOODS table that CbdGoodsDao reads and writes: a record id, a goods id, a
 * creation date and a read flag, all boxed so that null stands for an unset column.
 */
package com.app.shanjiang.dao;

import java.util.Date;

public class CbdGoods {
    private Long id;
    private Integer goodsId;
    private Date createDate;
    private Boolean read;

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public Integer getGoodsId() { return goodsId; }
    public void setGoodsId(Integer goodsId) { this.goodsId = goodsId; }
    public Date getCreateDate() { return createDate; }
    public void setCreateDate(Date createDate) { this.createDate = createDate; }
    public Boolean getRead() { return read; }
    public void setRead(Boolean read) { this.read = read; }
}
