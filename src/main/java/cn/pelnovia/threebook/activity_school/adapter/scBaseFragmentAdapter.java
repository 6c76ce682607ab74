/*
 * Gives the school module its own fragment pager adapter type, while all paging behaviour stays in
 * the inherited base adapter.
 */
package cn.pelnovia.threebook.activity_school.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import cn.pelnovia.threebook.activity_network.adapter.BaseChildFragmentAdapter;

/**
 * 学校版的 Fragment 分页适配器，实现沿用 BaseChildFragmentAdapter（addFragment / replaceFrament / getCount）。
 */
public class scBaseFragmentAdapter<F extends Fragment> extends BaseChildFragmentAdapter<F> {
    /**
     * Hands the host activity to the base adapter unchanged and adds no state.
     */
    public scBaseFragmentAdapter(FragmentActivity activity) {
        super(activity);
    }

    /**
     * Same as above, but the host is a fragment.
     */
    public scBaseFragmentAdapter(Fragment fragment) {
        super(fragment);
    }
}
