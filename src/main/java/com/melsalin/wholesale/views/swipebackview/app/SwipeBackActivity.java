package com.melsalin.wholesale.views.swipebackview.app;

import android.view.MotionEvent;

import com.melsalin.wholesale.base.BaseActivity;

/**
 * A screen that a swipe to the right, started at the left edge, finishes.
 */
public class SwipeBackActivity extends BaseActivity {

    private float downX;
    private float downY;
    private boolean fromEdge;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        float density = getResources().getDisplayMetrics().density;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                // The edge strip is 24dp wide.
                fromEdge = downX < 24 * density;
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                float dx = ev.getX() - downX;
                // A move of 100dp to the right, more sideways than down, finishes the screen.
                if (fromEdge && dx > 100 * density && dx > Math.abs(ev.getY() - downY)) {
                    fromEdge = false;
                    finish();
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
