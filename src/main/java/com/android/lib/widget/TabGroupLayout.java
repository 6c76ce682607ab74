package com.android.lib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 底部导航栏：子 view 即各个标签，select(index) 只让第 index 个处于选中状态，
 * setOnClickListener 把监听设给每个标签（回调里按标签 id 区分）。
 */
public class TabGroupLayout extends LinearLayout {

    public TabGroupLayout(Context context) {
        super(context);
    }

    public TabGroupLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void select(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == index);
        }
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setOnClickListener(l);
        }
    }
}
