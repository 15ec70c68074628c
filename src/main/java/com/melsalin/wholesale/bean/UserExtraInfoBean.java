/*
 * Plain holder for extra profile data of a user: a birthday string, a card-member flag, a float
 * integral, an int energy value, a head-image address and a company AddressBean. It carries no
 * serialization annotations, so any JSON mapping would match the field names as written.
 */
package com.melsalin.wholesale.bean;

public class UserExtraInfoBean {
    private String birthday;
    /**
     * The accessors are named isCardUser and setCardUser, while the field keeps the is prefix.
     */
    private boolean isCardUser;
    /**
     * Float, unlike the int energy value below, so fractional amounts are kept.
     */
    private float userIntegral;
    private int userEnergyValue;
    private String headImageUrl;
    /**
     * Held by reference; the getter and setter pass the same AddressBean object in and out.
     */
    private AddressBean company;

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public boolean isCardUser() {
        return isCardUser;
    }

    public void setCardUser(boolean cardUser) {
        isCardUser = cardUser;
    }

    public float getUserIntegral() {
        return userIntegral;
    }

    public void setUserIntegral(float userIntegral) {
        this.userIntegral = userIntegral;
    }

    public int getUserEnergyValue() {
        return userEnergyValue;
    }

    public void setUserEnergyValue(int userEnergyValue) {
        this.userEnergyValue = userEnergyValue;
    }

    public String getHeadImageUrl() {
        return headImageUrl;
    }

    public void setHeadImageUrl(String headImageUrl) {
        this.headImageUrl = headImageUrl;
    }

    public AddressBean getCompany() {
        return company;
    }

    public void setCompany(AddressBean company) {
        this.company = company;
    }
}
