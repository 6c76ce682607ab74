/*
 * Lets the ViewPager process every touch as usual, but during a move whose vertical distance from
 * the press point is larger than its horizontal distance it reports the event as not consumed. The
 * press point is kept in two fields that persist between events.
 */
package cn.pelnovia.threebook.activity_school.activity.liveshow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager that gives up a move gesture when it is more vertical than horizontal.
 */
public class CustomViewpager extends ViewPager {
    private float mDownX;

    private float mDownY;
    public CustomViewpager(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean b = super.onTouchEvent(ev);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDownX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                float offsetX = ev.getX() - mDownX;
                float offsetY = ev.getY() - mDownY;
                // The pager has already handled the move by this point. For example, a press at
                // (100,100) then a move to (110,140) gives 40 - 10 > 0, so false is returned.
                if (Math.abs(offsetY) - Math.abs(offsetX) > 0) {
                    return false;
                }
                break;
        }
        return b;
    }

}
