/*
 * Holds the seven values from which a WeChat payment request is built, each read through a plain
 * getter.
 */
package com.melsalin.wholesale.bean;

import com.google.gson.annotations.SerializedName;

/**
 * WeChat prepay parameters; the keys follow WeChat's names, not the PascalCase of other beans.
 */
public class WXPrePayBean {

    @SerializedName("appId")
    private String appId;
    @SerializedName("partnerid")
    private String partnerId;
    @SerializedName("prepayID")
    private String prepayID;
    /**
     * package is a Java keyword, so the field is named packageX and SerializedName maps it to the
     * JSON key package.
     */
    @SerializedName("package")
    private String packageX;
    @SerializedName("noncestr")
    private String noncestr;
    /**
     * Kept as a String, exactly as in the JSON, so no numeric conversion can change it.
     */
    @SerializedName("timestamp")
    private String timestamp;
    @SerializedName("sign")
    private String sign;

    public String getAppId() {
        return appId;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrepayID() {
        return prepayID;
    }

    public String getPackageX() {
        return packageX;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
