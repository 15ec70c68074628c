/*
 * Holds two lists of GoodDetailBean entries, list and universalList. Each entry describes an item
 * or coupon by its name, image, count, coupon activity and rule names, and amounts. The class only
 * stores these values; which list an entry goes into is decided by whoever fills them. Unlike
 * GoodsBean, neither class implements Serializable, and the image URL is returned exactly as
 * stored.
 */
package com.melsalin.wholesale.bean;

import java.util.List;

public class PowerGoodBean {

    /**
     * Either list stays null until set; the getters do not substitute an empty list.
     */
    private List<GoodDetailBean> list;
    private List<GoodDetailBean> universalList;

    public List<GoodDetailBean> getUniversalList() {
        return universalList;
    }

    public void setUniversalList(List<GoodDetailBean> universalList) {
        this.universalList = universalList;
    }

    public List<GoodDetailBean> getList() {
        return list;
    }

    public void setList(List<GoodDetailBean> list) {
        this.list = list;
    }

    public static class GoodDetailBean {
        private String id;
        private String mainImageUrl;
        private String goodsName;
        private String subTitle;//规则名称
        /**
         * A boxed Integer, like the amount fields below, so a missing value reads as null rather
         * than zero and must be checked before unboxing or arithmetic.
         */
        private Integer qty;//兑换券数量
        private String onlineCouponActivityName;//活动名称
        private String onlineCouponUseRuleName;//使用规则
        private String onlineCouponName;//券名称
        private String memo;//换取门槛
        /**
         * discountAmount and saleAmount are whole-number Integers, so they cannot hold fractional
         * amounts, unlike the float prices in GoodsBean.
         */
        private Integer discountAmount;
        private Integer saleAmount;
        private Integer energyValue;
        /**
         * Kept as a string, so no parsing or time zone handling happens in this class.
         */
        private String createTime;


        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public Integer getEnergyValue() {
            return energyValue;
        }

        public void setEnergyValue(Integer energyValue) {
            this.energyValue = energyValue;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * Returns the stored text unchanged, with no MUtils.getImgUrl step.
         */
        public String getMainImageUrl() {
            return mainImageUrl;
        }

        public void setMainImageUrl(String mainImageUrl) {
            this.mainImageUrl = mainImageUrl;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public Integer getQty() {
            return qty;
        }

        public void setQty(Integer qty) {
            this.qty = qty;
        }

        public String getOnlineCouponActivityName() {
            return onlineCouponActivityName;
        }

        public void setOnlineCouponActivityName(String onlineCouponActivityName) {
            this.onlineCouponActivityName = onlineCouponActivityName;
        }

        public String getOnlineCouponUseRuleName() {
            return onlineCouponUseRuleName;
        }

        public void setOnlineCouponUseRuleName(String onlineCouponUseRuleName) {
            this.onlineCouponUseRuleName = onlineCouponUseRuleName;
        }

        public String getOnlineCouponName() {
            return onlineCouponName;
        }

        public void setOnlineCouponName(String onlineCouponName) {
            this.onlineCouponName = onlineCouponName;
        }

        public String getMemo() {
            return memo;
        }

        public void setMemo(String memo) {
            this.memo = memo;
        }

        public Integer getDiscountAmount() {
            return discountAmount;
        }

        public void setDiscountAmount(Integer discountAmount) {
            this.discountAmount = discountAmount;
        }

        public Integer getSaleAmount() {
            return saleAmount;
        }

        public void setSaleAmount(Integer saleAmount) {
            this.saleAmount = saleAmount;
        }
    }
}
