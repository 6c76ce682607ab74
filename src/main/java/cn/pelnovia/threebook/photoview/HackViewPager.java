/*
 * ViewPager subclass whose only change is to catch IllegalArgumentException thrown while it
 * decides whether to intercept a touch event.
 */
package cn.pelnovia.threebook.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 看大图用的 ViewPager：吞掉多指缩放时 ViewPager 偶发的 IllegalArgumentException（pointerIndex out of range）。
 */
public class HackViewPager extends ViewPager {
    public HackViewPager(Context context) {
        super(context);
    }

    public HackViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Returning false leaves the event with the child view, so the gesture goes on instead
            // of crashing the app.
            return false;
        }
    }
}
