/*
 * A ViewPager that lets the base pager handle every touch event, then reports a move as not
 * consumed when the finger has travelled further vertically than horizontally since the press, so
 * mostly vertical drags are not claimed by the pager.
 */
package cn.pelnovia.threebook.activity_network.activity.liveshow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

public class CustomViewpager extends ViewPager {
    private float mDownX, mDownY;
    public CustomViewpager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean handled = super.onTouchEvent(ev);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDownX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                float dY = Math.abs(ev.getY() - mDownY);
                float dX = Math.abs(ev.getX() - mDownX);
                // Example: a press at (100, 100) and a move to (110, 140) give dY 40 and dX 10, so
                // false is returned; equal distances keep the base pager's result.
                if (dY - dX > 0) {
                    handled = false;//纵向滑动为主时不消费该事件
                }
                break;
        }
        return handled;
    }

}
