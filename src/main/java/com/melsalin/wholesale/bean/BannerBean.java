/*
 * Holds one banner slide from Api.getBanner, with fields filled by Gson from the JSON keys.
 * bannerType decides how value is read, and a missing type reads as 0.
 */
package com.melsalin.wholesale.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * BannerType 0: Value is a web URL; 1: a goods id; 2: a catalog id, titled BannerValueText.
 */
public class BannerBean implements Serializable {

    @SerializedName("BannerType")
    private int bannerType;
    @SerializedName("Value")
    private String value;
    @SerializedName("BannerValueText")
    private String bannerValueText;
    @SerializedName("PicPath")
    private String picPath;

    public int getBannerType() {
        return bannerType;
    }

    public String getValue() {
        return value;
    }

    public String getBannerValueText() {
        return bannerValueText;
    }

    public String getPicPath() {
        return picPath;
    }

    /**
     * picPath is the only field with a setter, so a caller can replace the image path after
     * decoding.
     */
    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }
}
