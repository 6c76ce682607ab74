/*
 * Adds a one-pixel gap below every RecyclerView row; for example, three rows make the list 3 px
 * taller than it would be without the decoration.
 */
package cn.pelnovia.threebook.activity_school.activity.ManJuage;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class MyItemDecoration extends RecyclerView.ItemDecoration {

    MyItemDecoration() {
    }

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {

        rect.set(0, 0, 0, 1);

    }
}
