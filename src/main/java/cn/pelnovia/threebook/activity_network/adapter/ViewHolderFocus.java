package cn.pelnovia.threebook.activity_network.adapter;

import android.widget.ImageView;

/**
 * Holds just the ImageView of one row.
 */
class ViewHolderFocus {
    public ImageView imageView;
}
