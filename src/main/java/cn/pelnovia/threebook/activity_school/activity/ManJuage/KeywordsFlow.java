/*
 * FrameLayout in which every feedKeyword call adds a new TextView child. The child is placed by
 * random margins and then animated in; the Random instance and the current duration are shared
 * across calls.
 */
package cn.pelnovia.threebook.activity_school.activity.ManJuage;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Random;

/**
 * 关键词飞入墙：feedKeyword 加入的词以随机位置、字号和颜色淡入放大显示，动画时长由 setDuration（毫秒）设定。
 */
public class KeywordsFlow extends FrameLayout {
    private static final int[] COLORS = {0xFF2F80ED, 0xFF27AE60, 0xFFF2994A, 0xFFEB5757, 0xFF9B51E0, 0xFF56CCF2};
    private final Random random = new Random();
    /**
     * Read when a keyword is added, so setDuration affects only keywords fed afterwards.
     */
    private long duration = 800;

    public KeywordsFlow(Context context) {
        super(context);
    }

    public KeywordsFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void feedKeyword(String keyword) {
        if (keyword == null || keyword.isEmpty()) return;
        TextView tv = new TextView(getContext());
        tv.setText(keyword);
        // setTextSize with one argument uses sp; nextInt(8) gives 0 to 7, so sizes run from 12 to
        // 19 sp.
        tv.setTextSize(12 + random.nextInt(8));
        tv.setTextColor(COLORS[random.nextInt(COLORS.length)]);
        tv.setShadowLayer(1, 1, 1, Color.parseColor("#33000000"));
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The size is 0 before layout; clamping to 1 keeps the nextInt bound positive, so both
        // margins come out 0 and the word sits at the top-left.
        int w = Math.max(getWidth(), 1), h = Math.max(getHeight(), 1);
        // The left margin stays within the first three quarters of the width, so a width of 400
        // gives 0 to 299.
        lp.leftMargin = random.nextInt(Math.max(w * 3 / 4, 1));
        lp.topMargin = random.nextInt(Math.max(h * 7 / 8, 1));
        addView(tv, lp);
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new AlphaAnimation(0f, 1f));
        set.addAnimation(new ScaleAnimation(0.3f, 1f, 0.3f, 1f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f));
        set.setDuration(duration);
        tv.startAnimation(set);
    }
}
