/*
 * Describes one customer as read from server JSON, with each key given by @SerializedName, plus a
 * local selection flag. Every server value is kept as a String, including yes/no style fields such
 * as IsMonthlyAccount and IsNewCustomer. getIsMonthlyAccount is the only getter that substitutes a
 * value: it returns an empty string where the field is null. The other getters return the stored
 * value as is.
 */
package com.melsalin.wholesale.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CustomerBean implements Serializable {
    /**
     * The field is named iD and is paired with getID and setID; its JSON key is "ID".
     */
    @SerializedName("ID")
    private String iD;
    @SerializedName("CustomerName")
    private String customerName;
    @SerializedName("CustomerLevelID")
    private String customerLevelID;
    @SerializedName("Address")
    private String address;
    @SerializedName("InputCode")
    private String inputCode;

    @SerializedName("IsMonthlyAccount")
    private String isMonthlyAccount;
    @SerializedName("IsNewCustomer")
    private String isNewCustomer;
    /**
     * Holds license data as Base64 text; nothing in this class decodes or validates it.
     */
    @SerializedName("LicenseBase64")
    private String licenseBase64;

    @SerializedName("CreateDate")
    private String createDate;
    @SerializedName("CreateUser")
    private String createUser;

    @SerializedName("LevelName")
    private String levelName;
    private boolean isChecked;

    public String getID() {
        return iD;
    }

    public void setID(String iD) {
        this.iD = iD;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerLevelID() {
        return customerLevelID;
    }

    public void setCustomerLevelID(String customerLevelID) {
        this.customerLevelID = customerLevelID;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getInputCode() {
        return inputCode;
    }

    public void setInputCode(String inputCode) {
        this.inputCode = inputCode;
    }

    public String getIsMonthlyAccount() {
        // Example: a customer parsed without "IsMonthlyAccount" gives "" here rather than null, so
        // calling equals or isEmpty on the result cannot throw.
        return isMonthlyAccount == null ? "" : isMonthlyAccount;
    }

    public void setIsMonthlyAccount(String isMonthlyAccount) {
        this.isMonthlyAccount = isMonthlyAccount;
    }

    public String getIsNewCustomer() {
        return isNewCustomer;
    }

    public void setIsNewCustomer(String isNewCustomer) {
        this.isNewCustomer = isNewCustomer;
    }

    public String getLicenseBase64() {
        return licenseBase64;
    }

    public void setLicenseBase64(String licenseBase64) {
        this.licenseBase64 = licenseBase64;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getCreateUser() {
        return createUser;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
