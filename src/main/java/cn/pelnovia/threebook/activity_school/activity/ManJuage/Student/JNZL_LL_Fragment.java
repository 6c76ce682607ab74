/*
 * Hosts two child fragments, LLXXFragment and LLKHFragment, in a ViewPagerSlide under a two-tab
 * TabLayout with custom text labels. initView runs initTab before initContent, so the tabs and
 * their listeners exist before the pager gets its adapter. Swiping the pager selects the matching
 * tab. Selecting a tab restyles both labels and moves the pager. tabposition records the page
 * shown so that a selection of the current tab does nothing.
 */
package cn.pelnovia.threebook.activity_school.activity.ManJuage.Student;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import cn.pelnovia.threebook.Base_element.BaseLazyFragment;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_network.adapter.BaseChildFragmentAdapter;
import cn.pelnovia.threebook.util.LogUtils;

import com.android.lib.widget.NavigationBar;
import com.android.lib.widget.ViewPagerSlide;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class JNZL_LL_Fragment extends BaseLazyFragment {


    //实例化fragment，必须方法
    public static JNZL_LL_Fragment newInstance() {
        return new JNZL_LL_Fragment();
    }
    private JNZL_new_Activity mActivity;
    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    /**
     * Its length sets the pager's page count, so it must match the number of fragments in
     * tabFragments.
     */
    String[] tabtitle;
    private List<Fragment> tabFragments;
    ContentPagerAdapter contentAdapter;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.vp_content)
    ViewPagerSlide vpContent;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (JNZL_new_Activity) context;
    }
    @Override
    protected void initView(View view) {
        navigationBar.setVisibility(View.GONE);
        initTab();
        initContent();
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }


    /**
     * Starts at 0 because the first tab added to a TabLayout is selected by default.
     */
    int tabposition = 0;
    private void initTab() {
        tabtitle = new String[]{"学习", "考核"};
        tabLayout.removeAllTabs();
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        ViewCompat.setElevation(tabLayout, 10f);
        // The pager only drives the tab selection: tabs linked by setupWithViewPager would be
        // rebuilt from page titles when initContent sets the adapter, so they are added by hand below.
        vpContent.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        for (String name : tabtitle) {
            LogUtils.e("tbname="+name);
            tabLayout.addTab(tabLayout.newTab().setText(name));
        }
        // Tab 0 gets the blue selected colour and the other tab grey, matching that default
        // selection.
        for (int i = 0; i < tabLayout.getTabCount(); ++i) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                View inflate = getTabView(i);
                if (i == 0) {
                    TextView textView = (TextView) inflate;
                    textView.setTextSize(25f);
                    textView.setTextColor(ContextCompat.getColor(mActivity, R.color.bule1));
                } else {
                    TextView textView = (TextView) inflate;
                    textView.setTextSize(25f);
                    textView.setTextColor(ContextCompat.getColor(mActivity, R.color.black60));
                }
                tab.setCustomView(inflate);
            }
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                if (customView != null && customView instanceof TextView) {
                    // Selecting the tab already recorded in tabposition returns early, so the
                    // first tab keeps the styling from the loop above.
                    if (tabposition == tab.getPosition()) {
                        return;
                    }
                    TextView tabTextView = (TextView) customView;
                    tabTextView.setTextSize(25f);
                    tabTextView.getPaint().setFakeBoldText(true);
                    tabTextView.setTextColor(ContextCompat.getColor(mActivity, R.color.bule1));
                    // The pager is moved before tabposition is updated; when a swipe triggered the
                    // selection, the pager is already on that page.
                    vpContent.setCurrentItem(tab.getPosition());
                    tabposition = tab.getPosition();
                }
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                if (customView != null && customView instanceof TextView) {
                    TextView tabTextView = (TextView) customView;
                    tabTextView.setTextSize(25f);
                    tabTextView.getPaint().setFakeBoldText(false);
                    tabTextView.setTextColor(ContextCompat.getColor(mActivity, R.color.black60));
                }
            }
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }


    private View getTabView(int position) {
        // Inflated without a parent, since setCustomView attaches it to the tab.
        View inflate = LayoutInflater.from(mActivity).inflate(R.layout.tab_item_layout1, null);
        TextView viewById = (TextView) inflate.findViewById(R.id.tv_tab_text);
        viewById.setText(tabtitle[position]);
        return inflate;
    }

    private void initContent() {
        // Reuses the list if initContent runs again, so contentAdapter keeps reading the same
        // list.
        if (tabFragments == null) {
            tabFragments = new ArrayList<>();
        } else {
            tabFragments.clear();
        }

        LLXXFragment llxx = new LLXXFragment();
        llxx.ssss = "";
        tabFragments.add(llxx);
        tabFragments.add(new LLKHFragment());

        // The adapter is created and attached once; later calls only notify it after the list is
        // rebuilt.
        if (contentAdapter == null) {
            contentAdapter = new ContentPagerAdapter(mActivity);
            vpContent.setAdapter(contentAdapter);
            // The limit equals the page count (2), so the other child fragment is kept alive while
            // swiping between the pages.
            vpContent.setOffscreenPageLimit(tabFragments.size());
        } else {
            contentAdapter.notifyDataSetChanged();
            vpContent.setOffscreenPageLimit(tabFragments.size());
        }
        vpContent.setNoScroll(false);
    }

    @Override
    protected void onLazyLoad() {
    }

    /**
     * Serves tabFragments by position. Its page count comes from tabtitle, so getItem throws
     * IndexOutOfBoundsException if the titles ever outnumber the fragments.
     */
    class ContentPagerAdapter extends BaseChildFragmentAdapter {
        public ContentPagerAdapter(FragmentActivity fa) {
            super(fa);
        }

        @Override
        public Fragment getItem(int pos) {
            return tabFragments.get(pos);
        }

        @Override
        public int getCount() {
            return tabtitle.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabtitle[position];
        }
    }
    /**
     * 获取layout的布局文件
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_man_ll;
    }
}
