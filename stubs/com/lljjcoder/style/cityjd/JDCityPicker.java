/*
 * Reads cities.json on every showCityPicker and asks through three AlertDialog lists in turn
 * instead of the library's own popup. The listener gets beans that carry only names.
 */
package com.lljjcoder.style.cityjd;

import android.app.AlertDialog;
import android.content.Context;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Stand-in for the JD-style city picker, which no registry serves: three list dialogs in turn
 * (province, city, district) over the small data file cities.json next to this class, then
 * onSelected with the three picked beans. Cancelling at any step reports nothing.
 */
public class JDCityPicker {

    private Context context;
    private OnCityItemClickListener listener;

    public void init(Context context) {
        this.context = context;
    }

    /**
     * The config is ignored here, so its show type has no effect.
     */
    public void setConfig(JDCityConfig config) {
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    public void showCityPicker() {
        // {"province": {"city": ["district", ...], ...}, ...}
        JsonObject provinces = JsonParser.parseReader(new InputStreamReader(
                JDCityPicker.class.getResourceAsStream("cities.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        choose("选择省份", provinces.keySet(), province -> {
            JsonObject cities = provinces.getAsJsonObject(province);
            choose("选择城市", cities.keySet(), city -> {
                List<String> districts = new ArrayList<>();
                for (JsonElement district : cities.getAsJsonArray(city)) {
                    districts.add(district.getAsString());
                }
                choose("选择区县", districts, district -> listener.onSelected(new ProvinceBean(province),
                        new CityBean(city), new DistrictBean(district)));
            });
        });
    }

    private void choose(String title, Collection<String> names, Next next) {
        String[] items = names.toArray(new String[0]);
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setItems(items, (dialog, which) -> next.picked(items[which]))
                .setNegativeButton("取消", null)
                .show();
    }

    private interface Next {
        void picked(String name);
    }
}
