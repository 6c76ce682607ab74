/*
 * Feeds a ViewPager with Fragment pages taken from a caller-supplied list. Each page is added to
 * the FragmentManager under a tag built from the container id and item id, and it is detached when
 * scrolled away so it can be reattached later. instantiateItem and destroyItem queue their work on
 * one shared transaction, and that work takes effect only when finishUpdate commits it. While
 * setRefesh(true) is in force, getItemPosition reports POSITION_NONE for pages implementing
 * RefeshFragment. The pager then removes those pages instead of detaching them, and
 * instantiateItem adds the list's fragment anew. The flag resets itself once such a page is built
 * again.
 */
package cn.pelnovia.threebook.activity_school.activity.home;

import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;

import com.example.chen.library.AbstractFragment;

import java.util.ArrayList;

/**
 * {@link PagerAdapter} that keeps each page as a {@link Fragment} in the fragment manager.
 * Pages implementing {@link RefeshFragment} are removed and recreated while refresh is set.
 */
public class scKuleFragmentPagerAdapter extends PagerAdapter {
    private static final String TAG = "FragmentPagerAdapter" ;
    private static final boolean DEBUG = false;
    int fragmentNum = -1 ;
    private final FragmentManager mFragmentManager;
    private FragmentTransaction mCurTransaction = null;
    private Fragment mCurrentPrimaryItem = null;
    /**
     * One-shot: instantiateItem resets it as soon as it builds a RefeshFragment page, so
     * setRefesh(true) must be called again before each refresh.
     */
    private boolean isRefesh = false ;
    ArrayList<Fragment> list = new ArrayList<Fragment>() ;

    public scKuleFragmentPagerAdapter(FragmentManager fm) {
        mFragmentManager = fm;
    }

    public void setFragmentNum(int fragmentNum) {
        this.fragmentNum = fragmentNum;
    }

    /**
     * True only while a refresh is pending and the object opted in by implementing RefeshFragment;
     * every refresh decision in this adapter goes through this check.
     */
    public boolean isRefesh(Object object){
    return  isRefesh && object instanceof RefeshFragment;
    }

    public void setRefesh(boolean isRefesh){
        this.isRefesh = isRefesh ;
    }
    /**
     * A null argument is stored and getCount then reports 0; a later non-null list replaces it.
     */
    public void setFragments(ArrayList list) {
        if (null != this.list || null != list){
            this.list = list ;
        }
    }
    /**
     * Returns the list's own instance rather than creating one, so instantiateItem adds exactly
     * that object to the FragmentManager.
     */
    public Fragment getItem(int position) {
        return list.get(position) ;
    }

    @Override
    public int getCount() {
        return null == list? 0 : list.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // One transaction is reused for every add, attach, detach or remove until finishUpdate
        // commits it and clears the field.
        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }

        final long itemId = getItemId(position);

        // Do we already have this fragment?
        String name = makeFragmentName(container.getId(), itemId);
        Fragment fragment = mFragmentManager.findFragmentByTag(name);
        // A tagged fragment already in the manager is reattached unless refresh applies to it. In
        // that case, or when none is found, the list's fragment is added under the same tag.
        if (fragment != null && isRefesh(fragment) != true) {

            mCurTransaction.attach(fragment);
        } else {
            fragment = getItem(position);
            mCurTransaction.add(container.getId(), fragment,
                    makeFragmentName(container.getId(), itemId));
        }
        // Pages other than the current primary start with menu and visibility hint off;
        // setPrimaryItem turns them on for whichever page becomes current.
        if (fragment != mCurrentPrimaryItem) {
            fragment.setMenuVisibility(false);

            fragment.setUserVisibleHint(false);
        }
        if (isRefesh(fragment)){
            isRefesh = false ;
        }
        // Every instantiated AbstractFragment, new or reattached, gets setUsable(false) here.
        if(fragment instanceof AbstractFragment){
            ((AbstractFragment)fragment).setUsable(false);
        }
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }

        // Removing destroys the fragment, so the next instantiateItem cannot find it by tag and
        // adds a fresh one. Detaching keeps it in the manager for a cheap reattach.
        if (isRefesh(object)) {
            mCurTransaction.remove((Fragment)object);
        } else {
            mCurTransaction.detach((Fragment)object);
        }
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment)object;
        // Acts only on a change: the old primary loses menu and visibility hint and the new one
        // gains them. A null object just switches off the old one.
        if (fragment != mCurrentPrimaryItem) {
            if (mCurrentPrimaryItem != null) {
                mCurrentPrimaryItem.setMenuVisibility(false);

                mCurrentPrimaryItem.setUserVisibleHint(false);
            }
            if (fragment != null) {

                fragment.setMenuVisibility(true);
                fragment.setUserVisibleHint(true);

            }
            mCurrentPrimaryItem = fragment;
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        // commitAllowingStateLoss lets the commit run even after the activity state was saved;
        // these page changes may then be lost if the activity is restored.
        if (mCurTransaction != null) {
            mCurTransaction.commitAllowingStateLoss();
            mCurTransaction = null;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment)object).getView() == view;
    }

    /**
     * No page state is saved, and restoreState does nothing with what it is given.
     */
    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    /**
     * Return a unique identifier for the item at the given position.
     *
     * <p>The default implementation returns the given position.
     * Subclasses should override this method if the positions of items can change.</p>
     *
     * @param position Position within this adapter
     * @return Unique identifier for the item at position
     */
    public long getItemId(int position) {
        return position;
    }

    /**
     * Example: container id 2131 and item id 0 give the tag "android:switcher:2131:0".
     * instantiateItem uses it both to find an existing fragment and to add a new one.
     */
    private static String makeFragmentName(int viewId, long id) {
        return "android:switcher:" + viewId + ":" + id;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the ViewPager destroy and re-instantiate this page after
        // notifyDataSetChanged; all other pages keep their place.
        if (isRefesh(object)){
            return POSITION_NONE;
        }
        return POSITION_UNCHANGED;
    }

    /**
     * Marker interface with no methods; implementing it is how a page takes part in refresh.
     */
    public interface RefeshFragment {}
}
