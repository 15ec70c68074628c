/*
 * Inflates its layout into itself and fills the title and right text from styled attributes once,
 * in the constructor. The left view closes the hosting activity when tapped. setTitle replaces the
 * XML title, and the two getters expose the side views so callers can change their text or add
 * listeners.
 */
package com.melsalin.wholesale.views;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melsalin.wholesale.R;
import com.melsalin.wholesale.databinding.ViewTitleBarBinding;

/**
 * Title bar: a back arrow that finishes the screen, a title and a right-hand text. Title and right
 * text come from the XML attributes barTitle and barRightText.
 */
public class TitleBarView extends RelativeLayout {

    private final ViewTitleBarBinding binding;

    public TitleBarView(Context context) {
        this(context, null);
    }

    public TitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = ViewTitleBarBinding.inflate(LayoutInflater.from(context), this, true);
        // With the one-argument constructor attrs is null, both strings come back null and the
        // views stay empty. recycle returns the array for reuse and must come after the last read.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleBarView);
        binding.actionbarTitle.setText(a.getString(R.styleable.TitleBarView_barTitle));
        binding.actionbarRight.setText(a.getString(R.styleable.TitleBarView_barRightText));
        a.recycle();
        binding.actionbarLeft.setOnClickListener(v -> {
            Activity activity = findActivity(getContext());
            if (activity != null) {
                activity.finish();
            }
        });
    }

    /**
     * A view's context may wrap the activity, for example in a ContextThemeWrapper, so the chain
     * of base contexts is walked. If no activity is found, the back arrow does nothing.
     */
    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public void setTitle(CharSequence title) {
        binding.actionbarTitle.setText(title);
    }

    public TextView getLeftTextView() {
        return binding.actionbarLeft;
    }

    public TextView getRightTextView() {
        return binding.actionbarRight;
    }
}
