// Stand-in for com.crazysunj.cardslideview (not served): card click callback.
package com.crazysunj.cardslideview;

import android.view.View;

public interface OnPageItemClickListener<T> {
    void onItemClick(View view, T data, int position);
}
