package cn.pelnovia.threebook.adapter;

import android.widget.ImageView;

/**
 * Package-private holder carrying one ImageView reference for a list item.
 */
class ViewHolderFocus {
    public ImageView imageView;

}
