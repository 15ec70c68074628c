/*
 * Shows a bottom popup with camera, gallery and cancel choices over an Activity, dims the Activity
 * window while the popup is open, and forwards the chosen action to a caller-supplied UploadEvent.
 * Every dismissal, whether from a button or an outside touch, runs the dismiss listener that
 * undoes the dimming.
 */
package com.melsalin.wholesale.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.melsalin.wholesale.R;

public class UploadPhotoUtil {
    /**
     * 自定义 Event
     */
    public interface UploadEvent{
        void onCapture();
        void onGallery();
    }

    /**
     * The context is cast to Activity, so a non-Activity context throws ClassCastException. The
     * container is both the inflation parent and the view that showAtLocation anchors to.
     */
    public static void showUploadImageDialog(Context context, ViewGroup container, final UploadEvent event) {
        Activity activity = (Activity) context;
        View pop_view = activity.getLayoutInflater().inflate(R.layout.popupwindow_file_upload,  container, false);
        final PopupWindow window =  new PopupWindow(pop_view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setTouchable(true);
        window.setOutsideTouchable(true);
        // An empty BitmapDrawable gives the popup a background, so that with outside touch
        // enabled, a tap outside it closes the window.
        window.setBackgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap) null));
        window.getContentView().setFocusableInTouchMode(true);
        window.getContentView().setFocusable(true);

        // 拍照
        pop_view.findViewById(R.id.take_camera).setOnClickListener(v -> {
            event.onCapture();
            window.dismiss();
        });

        // 获取相册
        pop_view.findViewById(R.id.take_photo).setOnClickListener(v -> {
            event.onGallery();
            window.dismiss();
        });
        // 取消
        pop_view.findViewById(R.id.tv_cancel).setOnClickListener(v -> window.dismiss());

        window.setAnimationStyle(R.style.anim_menu_bottom);

        // 拍照、相册、取消
        window.showAtLocation(container, Gravity.BOTTOM, 0, 0);

        // 背景色变暗
        final WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        // Alpha 0.4 dims the whole Activity window together with the dim flag. The same params
        // object is reset to 1.0 in the dismiss listener.
        params.alpha = 0.4f;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(params);

        // 恢复背景色
        window.setOnDismissListener(() -> {
            params.alpha = 1.0f;
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            activity.getWindow().setAttributes(params);
        });
    }
}
