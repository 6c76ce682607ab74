package cn.pelnovia.threebook.util;

import android.content.Context;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;

/**
 * 列表的进场动画（LayoutAnimationController）。
 */
public class MyAnimationUtils {
    private static final MyAnimationUtils instance = new MyAnimationUtils();

    public static MyAnimationUtils getInstance() {
        return instance;
    }

    private LayoutAnimationController build(float fromY, boolean relative, long duration, float delay) {
        AnimationSet set = new AnimationSet(true);
        int type = relative ? TranslateAnimation.RELATIVE_TO_SELF : TranslateAnimation.ABSOLUTE;
        set.addAnimation(new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0f, type, fromY, type, 0f));
        set.addAnimation(new AlphaAnimation(0f, 1f));
        set.setDuration(duration);
        set.setInterpolator(new DecelerateInterpolator());
        LayoutAnimationController lac = new LayoutAnimationController(set, delay);
        lac.setOrder(LayoutAnimationController.ORDER_NORMAL);
        return lac;
    }

    /** 条目依次从下方淡入。 */
    public LayoutAnimationController getListAnim() {
        return build(1f, true, 300, 0.2f);
    }

    /** 条目依次从上方落下。 */
    public LayoutAnimationController getListItem_Falldown_Anim(Context context) {
        return build(-1f, true, 400, 0.3f);
    }

    public LayoutAnimationController getFormBottomListAnim(int duration) {
        return build(1f, true, duration, 0.1f);
    }

    public LayoutAnimationController getFormTopListAnim(int duration) {
        return build(-1f, true, duration, 0.1f);
    }
}
