/*
 * Carries a user id, a goods id and a collected flag, each set through its own setter. The class
 * has no getters, so its values are read only when the object is serialized.
 */
package com.melsalin.wholesale.bean;

import java.io.Serializable;

/**
 * Request body; the field names are the keys.
 */
public class CollectionRequestBean implements Serializable {

    private String userId;
    private boolean isCollected;
    private String goodsId;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setIsCollected(boolean isCollected) {
        this.isCollected = isCollected;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }
}
