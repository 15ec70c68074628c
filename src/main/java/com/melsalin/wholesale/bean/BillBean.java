/*
 * Carries a bill summary: two money totals and the list of orders behind them, with each field
 * bound by @SerializedName to a capitalised key such as "TotalOrderMoney".
 */
package com.melsalin.wholesale.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BillBean {
    @SerializedName("TotalOrderMoney")
    private float totalOrderMoney;
    @SerializedName("TotalPayMoney")
    private float totalPayMoney;
    /**
     * Null when the payload omits "Orders"; nothing here checks that the totals agree with the
     * listed orders.
     */
    @SerializedName("Orders")
    private List<OrderBean> orders;

    public float getTotalOrderMoney() {
        return totalOrderMoney;
    }

    public void setTotalOrderMoney(float totalOrderMoney) {
        this.totalOrderMoney = totalOrderMoney;
    }

    public float getTotalPayMoney() {
        return totalPayMoney;
    }

    public void setTotalPayMoney(float totalPayMoney) {
        this.totalPayMoney = totalPayMoney;
    }

    public List<OrderBean> getOrders() {
        return orders;
    }

    public void setOrders(List<OrderBean> orders) {
        this.orders = orders;
    }
}
