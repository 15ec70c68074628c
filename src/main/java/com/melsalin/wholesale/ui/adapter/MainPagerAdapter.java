/*
 * Backs a ViewPager of fragments described by TabItemInfo entries and builds the matching custom
 * tab views. getItem returns the fragment each entry already holds. getTabView inflates
 * tab_item_main with that entry's title and optional icon. Both read the same list by index, so
 * page n and tab n always describe the same entry.
 */
package com.melsalin.wholesale.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.melsalin.wholesale.R;

import java.util.List;

public class MainPagerAdapter extends FragmentStatePagerAdapter {

    private Context mContext;

    private List<TabItemInfo> mTabItems;

    public MainPagerAdapter(Context context, FragmentManager fm, List<TabItemInfo> tabItems) {

        super(fm);

        mContext = context;
        mTabItems = tabItems;
    }

    @Override
    public Fragment getItem(int position) {
        // The fragment is taken from the tab entry rather than created here, so each call for a
        // position gets the same instance that the entry holds.
        return mTabItems.get(position).getFragment();
    }

    @Override
    public int getCount() {
        return mTabItems.size();
    }

    public View getTabView(int position) {

        TabItemInfo tabItem = mTabItems.get(position);

        // Inflating with a null parent means the layout_* attributes on the root of tab_item_main
        // are not applied.
        View view = LayoutInflater.from(mContext).inflate(R.layout.tab_item_main, null);
        TextView txtTitle = view.findViewById(R.id.txt_title);
        txtTitle.setText(tabItem.getNameResource());
        ImageView imgTitle = view.findViewById(R.id.img_title);
        // An icon id of zero or less leaves the image as the layout defines it, which allows
        // text-only tabs.
        if (tabItem.getIconResource() > 0) {
            imgTitle.setImageResource(tabItem.getIconResource());
        }
        return view;
    }

    public void setCurrentItem(int index) {

    }
}
