/*
 * Holds the user's data as Gson reads it: id, ticket, customer, name, mobile and admin flag.
 * Setters exist only for the ticket and the mobile.
 */
package com.melsalin.wholesale.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Kept in prefs as Gson JSON. getUserName and getIsAdmin never return null ("0" means a
 * regular member).
 */
public class UserBean {

    @SerializedName("UserID")
    private String userId;
    @SerializedName("Ticket")
    private String ticket;
    /**
     * A nested object from the Customer key. It is null when the key is absent, and getCustomer
     * returns it unchanged.
     */
    @SerializedName("Customer")
    private CustomerBean customer;
    @SerializedName("UserName")
    private String userName;
    @SerializedName("Mobile")
    private String mobile;
    @SerializedName("IsAdmin")
    private String isAdmin;

    public String getUserId() {
        return userId;
    }

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public CustomerBean getCustomer() {
        return customer;
    }

    /**
     * The empty-string default lets callers show or concatenate the name without a null check.
     */
    public String getUserName() {
        return userName == null ? "" : userName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getIsAdmin() {
        return isAdmin == null ? "0" : isAdmin;
    }
}
