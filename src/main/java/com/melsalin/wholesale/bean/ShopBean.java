/*
 * Holds a shop's profile as Gson reads it: name, provider, city, area, address, remark, phone and
 * door image URL. It exposes these values only through getters.
 */
package com.melsalin.wholesale.bean;

import com.google.gson.annotations.SerializedName;

public class ShopBean {

    @SerializedName("Name")
    private String name;
    @SerializedName("Provider")
    private String provider;
    @SerializedName("City")
    private String city;
    @SerializedName("Area")
    private String area;
    @SerializedName("Address")
    private String address;
    @SerializedName("Remark")
    private String remark;
    @SerializedName("Tel")
    private String tel;
    /**
     * Returned exactly as received; no prefix or base is added to it here.
     */
    @SerializedName("DoorImageUrl")
    private String doorImageUrl;

    public String getName() {
        return name;
    }

    public String getProvider() {
        return provider;
    }

    public String getCity() {
        return city;
    }

    public String getArea() {
        return area;
    }

    public String getAddress() {
        return address;
    }

    public String getRemark() {
        return remark;
    }

    public String getTel() {
        return tel;
    }

    public String getDoorImageUrl() {
        return doorImageUrl;
    }
}
