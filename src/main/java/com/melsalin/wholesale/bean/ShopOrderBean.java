/*
 * Holds one shop purchase as Gson parses it: a status code, item name, price and creation time,
 * exposed only through getters.
 */
package com.melsalin.wholesale.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Status 1 paid, -1 refunding, -2 refunded.
 */
public class ShopOrderBean {

    @SerializedName("Status")
    private int status;
    @SerializedName("Name")
    private String name;
    @SerializedName("Price")
    private float price;
    /**
     * Kept as the server's text; nothing here parses it into a date.
     */
    @SerializedName("CreateTime")
    private String createTime;

    public int getStatus() {
        return status;
    }

    public String getName() {
        return name;
    }

    public float getPrice() {
        return price;
    }

    public String getCreateTime() {
        return createTime;
    }
}
