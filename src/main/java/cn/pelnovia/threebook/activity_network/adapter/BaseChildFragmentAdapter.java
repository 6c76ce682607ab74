/*
 * Backs a fragment pager with a plain list of fragments of type F, on top of
 * KuleFragmentPagerAdapter. getItem and getCount read that list directly, and setPrimaryItem
 * records the fragment the pager reports as current. addFragment only appends, so fragments should
 * be added before the adapter is attached or followed by a data-set notification. replaceFrament
 * swaps one entry, sets the parent's refresh flag and notifies in one step. getCurrentFragment
 * returns null until the pager first calls setPrimaryItem.
 */
package cn.pelnovia.threebook.activity_network.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import cn.pelnovia.threebook.activity_network.activity.home.KuleFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class BaseChildFragmentAdapter<F extends Fragment> extends KuleFragmentPagerAdapter {

    private List<F> mFragmentSet = new ArrayList<F>();

    private F mCurrentFragment ;

    public BaseChildFragmentAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    public BaseChildFragmentAdapter(FragmentActivity activity) {
        this(activity.getSupportFragmentManager());
    }

    public BaseChildFragmentAdapter(Fragment fragment) {
        this(fragment.getChildFragmentManager());
    }

    /**
     * Delegates unchanged to the parent class.
     */
    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public F getItem(int position) {
        return mFragmentSet.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentSet.size();
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // Compares by reference. The unchecked cast assumes the pager only passes objects that
        // came from this adapter's list.
        if(getCurrentFragment()!=object){
            mCurrentFragment = (F) object;
        }
        super.setPrimaryItem(container, position, object);
    }

    public void addFragment(F fragment) {
        mFragmentSet.add(fragment);
    }

    public void replaceFrament(F fragment, int position) {
        // List.set throws IndexOutOfBoundsException unless 0 <= position < getCount().
        mFragmentSet.set(position, fragment);
        // The refresh flag is set before notifyDataSetChanged, so the parent sees it during the
        // update that follows.
        setRefesh(true);
        notifyDataSetChanged();
    }

    /**
     * Returns the backing list itself. Edits made through it are not followed by any notification.
     */
    public List<F> getAllFragment() {
        return mFragmentSet;
    }

    public F getCurrentFragment() {
        return mCurrentFragment;
    }

}
