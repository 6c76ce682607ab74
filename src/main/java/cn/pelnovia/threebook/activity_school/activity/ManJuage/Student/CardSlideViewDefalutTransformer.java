/*
 * Scales and fades each card in the card slide view by its distance from the centre, after
 * choosing a pivot edge from the sign of position and whether offset is zero.
 */
package cn.pelnovia.threebook.activity_school.activity.ManJuage.Student;

import android.view.View;

import com.crazysunj.cardslideview.PageTransformer;

public class CardSlideViewDefalutTransformer implements PageTransformer {
    @Override
    public void transformPage(View page, float position, int offset) {
        // When offset is 0 the pivot sits at the vertical middle of the left or right edge;
        // otherwise it sits at the horizontal middle of the top or bottom edge.
        if (offset == 0) {
            if (position > 0) {
                page.setPivotX(page.getWidth());
                page.setPivotY(page.getHeight() / 2f);
            } else {
                page.setPivotX(0);
                page.setPivotY(page.getHeight() / 2f);
            }
        } else {
            if (position > 0) {
                page.setPivotX(page.getWidth() / 2f);
                page.setPivotY(page.getHeight());
            } else {
                page.setPivotX(page.getWidth() / 2f);
                page.setPivotY(0);
            }
        }
        // Clamping at 2 makes factor run from 1 at the centre to 0 two pages out; for example,
        // position 1 gives factor 0.5, scale 0.85 and alpha 0.5^0.7, about 0.62.
        position=Math.min(Math.abs(position),2);
//      缩放取值为0.7-1，透明度根据指数函数变换
        float factor = 1 - position / 2;
        float scale = 0.7f + factor * 0.3f;
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha((float) Math.pow(factor, 0.7));
    }
}
