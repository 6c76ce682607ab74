/*
 * Holds a gallery item's ImageView so a recycled view can reuse it without findViewById.
 */
package cn.pelnovia.threebook.activity_school.adapter;

import android.widget.ImageView;

class ViewHolderFocus {
		public ImageView imageView;
}
