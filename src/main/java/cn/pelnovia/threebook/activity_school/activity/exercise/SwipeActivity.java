/*
 * Base for question pages that turns horizontal flings into page turns by watching every touch
 * event before it reaches the view tree.
 */
package cn.pelnovia.threebook.activity_school.activity.exercise;

import android.view.GestureDetector;
import android.view.MotionEvent;

import cn.pelnovia.threebook.Base_element.BaseActivity;

/**
 * 可左右滑动翻题的页面基类：向左滑调用 next()，向右滑调用 previous()。
 * 只有水平距离明显大于竖直距离、且速度足够的快速滑动才算翻页。
 */
public abstract class SwipeActivity extends BaseActivity {
    private GestureDetector swipeDetector;

    public abstract void previous();

    public abstract void next();

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Built lazily on the first touch, when resources are ready for the dp conversion.
        if (swipeDetector == null) {
            final float min = 80 * getResources().getDisplayMetrics().density;
            swipeDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                    if (e1 == null || e2 == null) return false;
                    float dx = e2.getX() - e1.getX(), dy = e2.getY() - e1.getY();
                    // A fling counts only with at least 80 dp of horizontal travel, horizontal
                    // travel at least twice the vertical, and horizontal speed of at least 200 px
                    // per second.
                    if (Math.abs(dx) < min || Math.abs(dx) < Math.abs(dy) * 2 || Math.abs(velocityX) < 200) return false;
                    if (dx < 0) next();
                    else previous();
                    return true;
                }
            });
        }
        swipeDetector.onTouchEvent(ev);
        // The event is always passed on, so child views still get taps and scrolls even when a
        // fling turns the page.
        return super.dispatchTouchEvent(ev);
    }
}
