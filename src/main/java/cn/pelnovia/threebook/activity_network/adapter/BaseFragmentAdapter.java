/*
 * Generic subclass of BaseChildFragmentAdapter that adds only two constructors, passing a
 * FragmentActivity or a Fragment host straight to the parent.
 */
package cn.pelnovia.threebook.activity_network.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * 页面用的 Fragment 分页适配器，实现沿用 BaseChildFragmentAdapter（addFragment / replaceFrament / getCount）。
 */
public class BaseFragmentAdapter<F extends Fragment> extends BaseChildFragmentAdapter<F> {
    public BaseFragmentAdapter(FragmentActivity activity) {
        super(activity);
    }

    public BaseFragmentAdapter(Fragment fragment) {
        super(fragment);
    }
}
