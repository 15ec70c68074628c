/*
 * Collects an invoice's title, tax, address, phone, bank, bank number, user id and order id
 * through setters only. The class has no getters, so the values are read back only through
 * serialization.
 */
package com.melsalin.wholesale.bean;

import java.io.Serializable;

/**
 * Request body; the field names are the keys.
 */
public class InvoiceBean implements Serializable {

    private String title;
    private String tax;
    private String address;
    private String tel;
    private String bank;
    /**
     * Stored as a String, so leading zeros or separators in the account number stay exactly as
     * entered.
     */
    private String bankNo;
    private String userId;
    private String orderId;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTax(String tax) {
        this.tax = tax;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public void setBankNo(String bankNo) {
        this.bankNo = bankNo;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
