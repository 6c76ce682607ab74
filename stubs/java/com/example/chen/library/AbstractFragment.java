// Stand-in for com.example.chen.library (an unpublished local module): fragment base with a "usable" flag
// that the pager adapter clears on pages it (re)creates.
package com.example.chen.library;

import androidx.fragment.app.Fragment;

public abstract class AbstractFragment extends Fragment {
    protected boolean usable = true;

    public void setUsable(boolean usable) {
        this.usable = usable;
    }
}
