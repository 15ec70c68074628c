/*
 * Shows a list of image paths as pages in a ViewPager, one ImageView per page, and closes the
 * hosting activity when any page is tapped. Entries that start with "http" load through Glide with
 * a cross-fade, and every other entry is read as a local file path. instantiateItem creates each
 * page and returns the view itself as the page key. isViewFromObject matches that key by identity,
 * and destroyItem removes it.
 */
package com.melsalin.wholesale.ui.adapter;

import android.app.Activity;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.melsalin.wholesale.GlideApp;
import com.melsalin.wholesale.R;

import java.io.File;
import java.util.List;

public class AD_ScanImage extends PagerAdapter {

    private static final String TAG = "AD_ScanImage";
    private List<String> imageUrls;
    private Activity activity;

    public AD_ScanImage(List<String> imageUrls, Activity activity) {
        this.imageUrls = imageUrls;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages, so instantiateItem is not reached and the get calls there
        // do not run.
        return imageUrls != null ? imageUrls.size() : 0;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes notifyDataSetChanged drop and rebuild every page, so a changed list
        // shows up even when the page count stays the same.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The prefix check also matches "https" URLs; anything else, such as "/storage/x.jpg",
        // goes to the file branch.
        if (imageUrls.get(position).startsWith("http")) {
            GlideApp.with(activity)
                    .load(imageUrls.get(position))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(imageView);
        } else {
            imageView.setImageURI(Uri.fromFile(new File(imageUrls.get(position))));
        }
        imageView.setBackgroundResource(R.color.white);
        // The view is added before it is returned, because destroyItem later removes that same
        // object from the container.
        container.addView(imageView);
        imageView.setOnClickListener(new AD_ScanImage.OnViewClickListener());
        return imageView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    private class OnViewClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            Log.d(TAG, "onClick: ");
            // A tap on any page ends the hosting activity, so the pager works as a viewer that
            // closes on tap.
            activity.finish();
        }
    }
}
