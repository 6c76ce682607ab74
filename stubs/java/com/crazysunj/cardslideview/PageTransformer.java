// Stand-in for com.crazysunj.cardslideview (not served): transforms a card by its distance from the centre.
package com.crazysunj.cardslideview;

import android.view.View;

public interface PageTransformer {
    /** position: distance from the centre in card widths (0 = centred); orientation: 0 horizontal, 1 vertical. */
    void transformPage(View page, float position, int orientation);
}
