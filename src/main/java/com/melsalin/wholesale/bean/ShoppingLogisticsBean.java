/*
 * Groups cart items under one supplier, together with a total, freight, delivery rules and
 * supplier name that callers set. Only the supplier id, the items and the total can be read back.
 */
package com.melsalin.wholesale.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Local group of cart items by supplier.
 */
public class ShoppingLogisticsBean {

    /**
     * Has no default, so it is null until setSupplierId is called. This differs from
     * OrderLogisticsBean, which starts with "".
     */
    private String supplierId;
    /**
     * Starts empty, and setShoppingBeans swaps in the caller's list by reference rather than
     * copying it.
     */
    private List<ShoppingBean> shoppingBeans = new ArrayList<>();
    private float total;
    private float freight;
    private String deliveryRules;
    private String supplierName;

    public String getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(String supplierId) {
        this.supplierId = supplierId;
    }

    public List<ShoppingBean> getShoppingBeans() {
        return shoppingBeans;
    }

    public void setShoppingBeans(List<ShoppingBean> shoppingBeans) {
        this.shoppingBeans = shoppingBeans;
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

    public void setDeliveryRules(String deliveryRules) {
        this.deliveryRules = deliveryRules;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }
}
