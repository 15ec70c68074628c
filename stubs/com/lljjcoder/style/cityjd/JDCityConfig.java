package com.lljjcoder.style.cityjd;

/**
 * Stand-in for the city picker's settings (the city picker is served by no registry). The only
 * kind offered is province, city and district.
 */
public class JDCityConfig {

    public enum ShowType {
        PRO_CITY_DIS
    }

    public void setShowType(ShowType showType) {
    }

    public static class Builder {

        public JDCityConfig build() {
            return new JDCityConfig();
        }
    }
}
