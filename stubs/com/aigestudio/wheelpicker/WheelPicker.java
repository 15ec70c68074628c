/*
 * Draws up to five rows around the selected index and moves the selection by drag or tap. It
 * raises no selection callbacks and has none of the library's fling or scroll animation.
 */
package com.aigestudio.wheelpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for WheelPicker, which no registry serves: a view that shows its items in rows with
 * the selected one in the middle, highlighted. A vertical drag moves the selection, a tap on a
 * row selects that row.
 */
public class WheelPicker extends View {

    private static final int ROWS = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<?> data = new ArrayList<>();
    private int selected;
    private int downPosition;
    private float downY;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(List data) {
        this.data = data;
        select(selected);
    }

    /**
     * animated is ignored here; the selection always jumps at once.
     */
    public void setSelectedItemPosition(int position, boolean animated) {
        select(position);
    }

    public int getCurrentItemPosition() {
        return selected;
    }

    private void select(int position) {
        selected = Math.max(0, Math.min(position, data.size() - 1));
        invalidate();
    }

    private float rowHeight() {
        return Math.max(1f, getHeight() / (float) ROWS);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float row = rowHeight();
        float centerY = getHeight() / 2f;
        paint.setColor(0xFFDDDDDD);
        canvas.drawLine(0, centerY - row / 2, getWidth(), centerY - row / 2, paint);
        canvas.drawLine(0, centerY + row / 2, getWidth(), centerY + row / 2, paint);
        for (int i = -ROWS / 2; i <= ROWS / 2; i++) {
            int index = selected + i;
            if (index < 0 || index >= data.size()) {
                continue;
            }
            paint.setColor(i == 0 ? 0xFF333333 : 0xFFAAAAAA);
            paint.setTextSize(row * (i == 0 ? 0.5f : 0.4f));
            float baseline = centerY + i * row - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(String.valueOf(data.get(index)), getWidth() / 2f, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                downPosition = selected;
                return true;
            case MotionEvent.ACTION_MOVE:
                select(downPosition + Math.round((downY - event.getY()) / rowHeight()));
                return true;
            case MotionEvent.ACTION_UP:
                // A tap (little movement) selects the row under the finger.
                if (Math.abs(event.getY() - downY) < rowHeight() / 4) {
                    select(selected + Math.round((event.getY() - getHeight() / 2f) / rowHeight()));
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
