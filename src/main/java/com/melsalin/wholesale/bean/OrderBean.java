/*
 * Holds one order as Gson deserializes it: its identifiers, state, total, contact and address,
 * type, creation date and its goods lines. Only getters are exposed, and getOrderType supplies a
 * default instead of null.
 */
package com.melsalin.wholesale.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * State: 0 pending shipment, 1 weighed, 2 shipped, 3 received, 4 refunded. OrderType "0" is
 * self-use (also when missing), anything else business.
 */
public class OrderBean implements Serializable {

    @SerializedName("OrderID")
    private String orderID;
    @SerializedName("OrderNo")
    private String orderNo;
    @SerializedName("State")
    private int state;
    /**
     * A float total, so decimal amounts such as 19.99 are stored approximately; round the value
     * when formatting it.
     */
    @SerializedName("SumPrice")
    private float sumPrice;
    @SerializedName("ContactName")
    private String contactName;
    @SerializedName("Mobile")
    private String mobile;
    @SerializedName("Address")
    private String address;
    @SerializedName("OrderType")
    private String orderType;
    @SerializedName("CreateDate")
    private String createDate;
    /**
     * Starts as an empty list, so a missing key yields an empty list. An explicit JSON null,
     * however, makes Gson set the field to null.
     */
    @SerializedName("OrderDetailList")
    private List<GoodsBean> orderDetailList = new ArrayList<>();

    public String getOrderID() {
        return orderID;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public int getState() {
        return state;
    }

    public float getSumPrice() {
        return sumPrice;
    }

    public String getContactName() {
        return contactName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAddress() {
        return address;
    }

    public String getOrderType() {
        // Turns a null field into "0", so callers can call equals on the result directly. For
        // example, an order with no OrderType key is reported as "0".
        return orderType == null ? "0" : orderType;
    }

    public String getCreateDate() {
        return createDate;
    }

    public List<GoodsBean> getOrderDetailList() {
        return orderDetailList;
    }
}
