package com.lljjcoder.bean;

/**
 * Stand-in for the city picker's city bean (the city picker is served by no registry): a name.
 */
public class CityBean {

    private String name;

    public CityBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
