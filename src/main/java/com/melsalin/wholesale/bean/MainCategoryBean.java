package com.melsalin.wholesale.bean;

/**
 * A fixed home-page entry: src is a mipmap id, target a catalog id ("" for frequent purchases).
 */
public class MainCategoryBean {

    private String name;
    private int src;
    private String target;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSrc() {
        return src;
    }

    public void setSrc(int src) {
        this.src = src;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }
}
