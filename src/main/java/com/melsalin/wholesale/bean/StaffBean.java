/*
 * Holds one staff member as Gson reads it. Setters let callers change the customer id, name,
 * mobile and admin flag, while the user id is read-only.
 */
package com.melsalin.wholesale.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * IsAdmin is "1" or "0"; getIsAdmin never returns null.
 */
public class StaffBean implements Serializable {

    @SerializedName("UserID")
    private String userID;
    @SerializedName("CustomerID")
    private String customerID;
    @SerializedName("UserName")
    private String userName;
    @SerializedName("Mobile")
    private String mobile;
    @SerializedName("IsAdmin")
    private String isAdmin;

    public String getUserID() {
        return userID;
    }

    public String getCustomerID() {
        return customerID;
    }

    public void setCustomerID(String customerID) {
        this.customerID = customerID;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * A record without IsAdmin reads as non-admin. For example, "1".equals(getIsAdmin()) is false
     * when the key was missing.
     */
    public String getIsAdmin() {
        return isAdmin == null ? "0" : isAdmin;
    }

    /**
     * Stores the value as given, including null, which the getter then reports as "0".
     */
    public void setIsAdmin(String isAdmin) {
        this.isAdmin = isAdmin;
    }
}
