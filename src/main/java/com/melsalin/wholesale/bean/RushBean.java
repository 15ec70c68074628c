/*
 * Pairs one rush-buy header, a RushDetailBean, with the GoodsBean items listed under it, and adds
 * a selection flag that starts false.
 */
package com.melsalin.wholesale.bean;

import java.io.Serializable;
import java.util.List;

public class RushBean implements Serializable {

    private RushDetailBean rushBuy;
    /**
     * Null until set; nothing here ties its contents to the header held in rushBuy.
     */
    private List<GoodsBean> rushBuyDetails;

    //是否选中
    private boolean checked;

    public List<GoodsBean> getRushBuyDetails() {
        return rushBuyDetails;
    }

    public void setRushBuyDetails(List<GoodsBean> rushBuyDetails) {
        this.rushBuyDetails = rushBuyDetails;
    }

    public RushDetailBean getRushBuy() {
        return rushBuy;
    }

    public void setRushBuy(RushDetailBean rushBuy) {
        this.rushBuy = rushBuy;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
