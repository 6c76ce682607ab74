package cn.pelnovia.threebook.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * 首页轮播用的 Gallery（页面只声明了该类型的字段）。
 */
@SuppressWarnings("deprecation")
public class GuideGallery extends Gallery {
    public GuideGallery(Context context) {
        super(context);
    }

    public GuideGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
