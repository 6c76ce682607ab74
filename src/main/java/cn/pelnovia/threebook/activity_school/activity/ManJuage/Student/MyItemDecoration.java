/*
 * Leaves a 1-pixel gap under every RecyclerView item and no other spacing; nothing is drawn, and
 * the gap acts as the divider line.
 */
package cn.pelnovia.threebook.activity_school.activity.ManJuage.Student;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

//自定义RecyclerView的间隔项，用来画线
class MyItemDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state)
    {
        //测试的时候可以把底部设置大一点来观察下效果
        outRect.set(0, 0, 0, 1);
    }
}
