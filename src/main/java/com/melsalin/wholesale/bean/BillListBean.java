/*
 * Holds one month's bill summary. Gson fills it from the JSON keys Year, Month, SumPrice and
 * PayMoney, and the class exposes these values only through getters.
 */
package com.melsalin.wholesale.bean;

import com.google.gson.annotations.SerializedName;

public class BillListBean {

    @SerializedName("Year")
    private int year;
    @SerializedName("Month")
    private int month;
    @SerializedName("SumPrice")
    private float sumPrice;
    @SerializedName("PayMoney")
    private float payMoney;

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public float getSumPrice() {
        return sumPrice;
    }

    public float getPayMoney() {
        return payMoney;
    }
}
