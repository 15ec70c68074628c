/*
 * Serializable holder for a flag saying whether the wish feature is open, plus its rule string.
 */
package com.melsalin.wholesale.bean;

import java.io.Serializable;

public class WishInfoBean implements Serializable {
    /**
     * False until setOpen(true) is called or a deserializer fills it.
     */
    private boolean isOpen;
    private String rule;

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }
}
