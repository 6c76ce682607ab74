package cn.pelnovia.threebook.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 首页轮播的指示器（页面只声明了该类型的字段）。
 */
public class FlowIndicator extends View {
    public FlowIndicator(Context context) {
        super(context);
    }

    public FlowIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
