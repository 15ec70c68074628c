/*
 * Holds one tab's fragment, name and icon; only the fragment can be replaced after construction.
 */
package com.melsalin.wholesale.ui.adapter;

import androidx.fragment.app.Fragment;

public class TabItemInfo {
    private int icon;
    private String name;
    private Fragment fragment;

    public TabItemInfo(Fragment fragment, String name, int icon) {
        this.fragment = fragment;
        this.name = name;
        this.icon = icon;
    }

    /**
     * Returns the name string given to the constructor, not a resource id.
     */
    public String getNameResource() {
        return name;
    }

    public int getIconResource() {
        return icon;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }
}
