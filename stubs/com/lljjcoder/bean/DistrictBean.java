package com.lljjcoder.bean;

/**
 * Stand-in for the city picker's district bean (the city picker is served by no registry): a name.
 */
public class DistrictBean {

    private String name;

    public DistrictBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
