/*
 * Groups order lines under one supplier, together with a total, freight and status that callers
 * set. Freight can be written here but has no getter.
 */
package com.melsalin.wholesale.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Local group of order lines by supplier: a group takes its first line's supplierId.
 */
public class OrderLogisticsBean {

    /**
     * Starts as "" rather than null, so equals can be called on it before any line has set it.
     */
    private String supplierId = "";
    /**
     * setOrderBeans stores the caller's list by reference, so later changes to that list also show
     * here.
     */
    private List<GoodsBean> orderBeans = new ArrayList<>();
    private float total;
    private float freight;
    private int status;

    public String getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(String supplierId) {
        this.supplierId = supplierId;
    }

    public List<GoodsBean> getOrderBeans() {
        return orderBeans;
    }

    public void setOrderBeans(List<GoodsBean> orderBeans) {
        this.orderBeans = orderBeans;
    }

    public float getTotal() {
        return total;
    }

    public void setTotal(float total) {
        this.total = total;
    }

    public void setFreight(float freight) {
        this.freight = freight;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
