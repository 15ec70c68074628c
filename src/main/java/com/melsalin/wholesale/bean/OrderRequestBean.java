/*
 * Builds an order request from a list of goods id and quantity pairs plus one flag. Callers fill
 * it through setters, and nothing checks for repeated goods ids or non-positive quantities.
 */
package com.melsalin.wholesale.bean;

import java.io.Serializable;
import java.util.List;

public class OrderRequestBean implements Serializable {

    private List<OrderInfoBean> orderInfo;
    /**
     * The field is isCanBlend while its accessors are isCanBlend and setCanBlend; it defaults to
     * false.
     */
    private boolean isCanBlend;

    public List<OrderInfoBean> getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(List<OrderInfoBean> orderInfo) {
        this.orderInfo = orderInfo;
    }

    public boolean isCanBlend() {
        return isCanBlend;
    }

    public void setCanBlend(boolean canBlend) {
        isCanBlend = canBlend;
    }

    public static class OrderInfoBean implements Serializable {

        private String goodsId;
        /**
         * A float, so fractional amounts such as 1.5 can be requested.
         */
        private float num;

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public float getNum() {
            return num;
        }

        public void setNum(float num) {
            this.num = num;
        }
    }
}
