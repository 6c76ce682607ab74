/*
 * Finds the ImageView of a banner item by walking from the root of the item's view hierarchy
 * through a fixed nesting of layouts.
 */
package cn.pelnovia.threebook.activity_school.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

public class scBannerMyViewHolder extends RecyclerView.ViewHolder {
    public ImageView imageView;

    public scBannerMyViewHolder(View view) {
        super(view);
        // The item must be a RelativeLayout whose first child is a CardView whose first child is
        // the ImageView; any other layout shape makes one of these casts fail with a
        // ClassCastException.
        RelativeLayout rootView = (RelativeLayout) view.getRootView();
        CardView cardView = (CardView) rootView.getChildAt(0);
        imageView = (ImageView) cardView.getChildAt(0);


    }
}
