/*
 * Shows a bottom popup with year and month wheels and reports the chosen pair through
 * DatePickerEvent. showDialog builds both lists, preselects the latest year and the current month,
 * shows the popup and makes the host window translucent. OK dismisses and then calls back with the
 * two strings, while cancel only dismisses. Every dismissal puts the window's alpha back to full.
 */
package com.melsalin.wholesale.ui.mine;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.aigestudio.wheelpicker.WheelPicker;
import com.melsalin.wholesale.R;
import com.melsalin.wholesale.utils.MUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DatePickerDialog {

    public static void showDialog(Context context, ViewGroup parent, DatePickerEvent event) {
        // The context must be an Activity, since it is cast here for its inflater and its window;
        // any other Context throws ClassCastException.
        Activity activity = (Activity) context;
        View view = activity.getLayoutInflater().inflate(R.layout.popupwindow_date_picker, parent, false);
        // Width fills the parent and the height is 260 passed through MUtils.dip2px. The final
        // true makes the popup focusable.
        PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                MUtils.dip2px(context, 260.0F), true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setBackgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap) null));
        popupWindow.getContentView().setFocusableInTouchMode(true);
        popupWindow.getContentView().setFocusable(true);

        WheelPicker yearPicker = view.findViewById(R.id.mWheelPicker_1);
        WheelPicker monthPicker = view.findViewById(R.id.mWheelPicker_2);
        List<String> yearList = new ArrayList<>();
        List<String> monthList = new ArrayList<>();

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        int nowYear = calendar.get(Calendar.YEAR);
        // Years run from the fixed start year up to and including the current year. So when the
        // current year is three past the start, the wheel has four entries and index 3, the last,
        // is preselected below.
        for (int i = 2021; i <= nowYear; i++) {
            yearList.add(String.valueOf(i));
        }
        for (int i = 1; i < 13; i++) {
            monthList.add(String.valueOf(i));
        }
        yearPicker.setData(yearList);
        monthPicker.setData(monthList);
        yearPicker.setSelectedItemPosition(yearList.size() - 1, false);
        // Calendar.MONTH is zero-based, which lines up with the list running "1" to "12". In March
        // MONTH is 2, and position 2 holds "3".
        int nowMonth = calendar.get(Calendar.MONTH);
        monthPicker.setSelectedItemPosition(nowMonth, false);

        view.findViewById(R.id.cancel).setOnClickListener(v -> {
            popupWindow.dismiss();
        });
        view.findViewById(R.id.ok).setOnClickListener(v -> {
            popupWindow.dismiss();
            if (event != null) {
                // Both values are looked up in the lists by the wheels' current positions. Months
                // are not zero-padded, so March arrives as "3".
                event.onChecked(yearList.get(yearPicker.getCurrentItemPosition()), monthList.get(monthPicker.getCurrentItemPosition()));
            }
        });

        popupWindow.setAnimationStyle(R.style.anim_menu_bottom);
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);

        //设置背景色
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        //设置背景色透明度 (0.0 - 1.0)
        lp.alpha = 0.4f;
        // lp is reused by the dismiss listener below. While the popup is up, the alpha of 0.4
        // makes the whole activity window translucent.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);

        // This runs on every dismissal, whether from OK, cancel or anything else, so the window
        // always returns to alpha 1.0.
        popupWindow.setOnDismissListener(() -> {
            // 设置背景色
            lp.alpha = 1.0f;
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            activity.getWindow().setAttributes(lp);
        });
    }

    public interface DatePickerEvent {
        /**
         * Both arguments are strings taken from the wheels' lists, not numbers.
         */
        void onChecked(String year, String month);
    }
}
