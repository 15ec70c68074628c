/*
 * Holds one delivery address as read from the server, with each field mapped by Gson from its
 * capitalised JSON key. Serializable lets a whole address travel in an Intent or a Bundle. The
 * setters let a screen edit every field except the id.
 */
package com.melsalin.wholesale.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * provider is the province.
 */
public class AddressBean implements Serializable {

    /**
     * There is no setter, so the id comes only from the server's JSON; new addresses are saved
     * with id "" through Api.saveAddress.
     */
    @SerializedName("ID")
    private String id;
    @SerializedName("LinkMan")
    private String linkMan;
    @SerializedName("LinkTel")
    private String linkTel;
    @SerializedName("Provider")
    private String provider;
    @SerializedName("City")
    private String city;
    @SerializedName("Area")
    private String area;
    @SerializedName("Address")
    private String address;
    @SerializedName("PostCode")
    private String postCode;
    /**
     * Read as a JSON boolean; a missing key leaves it false.
     */
    @SerializedName("IsDefault")
    private boolean isDefault;

    public String getId() {
        return id;
    }

    public String getLinkMan() {
        return linkMan;
    }

    public void setLinkMan(String linkMan) {
        this.linkMan = linkMan;
    }

    public String getLinkTel() {
        return linkTel;
    }

    public void setLinkTel(String linkTel) {
        this.linkTel = linkTel;
    }

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPostCode() {
        return postCode;
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }

    /**
     * The getter name follows the field name, with "is" added in front.
     */
    public boolean isIsDefault() {
        return isDefault;
    }

    public void setIsDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }
}
