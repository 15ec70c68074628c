/*
 * Carries the reward data attached to an order: an energy value, a luck number and a list of
 * recommended GoodsBean items, with no logic beyond getters and setters.
 */
package com.melsalin.wholesale.bean;

import java.io.Serializable;
import java.util.List;

public class OrderRewardBean implements Serializable {

    /**
     * Boxed Integers, so both read null when unset, and auto-unboxing a null throws
     * NullPointerException.
     */
    private Integer energyValue;
    private Integer luckNum;
    private List<GoodsBean> recommendGoodsList;

    public List<GoodsBean> getRecommendGoodsList() {
        return recommendGoodsList;
    }

    public void setRecommendGoodsList(List<GoodsBean> recommendGoodsList) {
        this.recommendGoodsList = recommendGoodsList;
    }

    public Integer getEnergyValue() {
        return energyValue;
    }

    public void setEnergyValue(Integer energyValue) {
        this.energyValue = energyValue;
    }

    public Integer getLuckNum() {
        return luckNum;
    }

    public void setLuckNum(Integer luckNum) {
        this.luckNum = luckNum;
    }
}
