/*
 * Holds one dialog entry as public fields: resource id, drawable, text and click listener.
 */
package com.melsalin.wholesale.ui.dialog;

import android.graphics.drawable.Drawable;
import android.view.View;

public class DialogItem {
    public int resourceId;
    public Drawable drawable;
    public CharSequence text;
    public View.OnClickListener listener;
}
