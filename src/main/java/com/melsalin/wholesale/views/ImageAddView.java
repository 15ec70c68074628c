package com.melsalin.wholesale.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.melsalin.wholesale.R;

/**
 * An image slot: tapping it asks the listener for an image; setImage shows a local file.
 */
public class ImageAddView extends AppCompatImageView {

    public interface IAddImageView {
        void onAddImage(View view);
    }

    private Bitmap image;

    public ImageAddView(Context context) {
        this(context, null);
    }

    public ImageAddView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getDrawable() == null) {
            setImageResource(R.mipmap.icon_add_image);
        }
    }

    public void setIAddImageView(IAddImageView listener) {
        setOnClickListener(listener::onAddImage);
    }

    /**
     * Shows the image file at path; getImage returns it afterwards.
     */
    public void setImage(String path) {
        image = BitmapFactory.decodeFile(path);
        setImageBitmap(image);
    }

    /**
     * The image set by setImage, or null if none was set.
     */
    public Bitmap getImage() {
        return image;
    }
}
