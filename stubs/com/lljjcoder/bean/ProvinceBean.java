package com.lljjcoder.bean;

/**
 * Stand-in for the city picker's province bean (the city picker is served by no registry): a name.
 */
public class ProvinceBean {

    private String name;

    public ProvinceBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
