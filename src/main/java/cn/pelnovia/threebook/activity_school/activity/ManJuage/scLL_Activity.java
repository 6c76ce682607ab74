/*
 * Two-page screen: initView binds the bar, tab strip and pager, then builds the tabs before the
 * pages. A page-change listener moves the tab indicator on swipe, and the tab-selected listener
 * moves the pager and restyles the labels. tabposition records the last selected index, and
 * tabtitle fixes both the tab count and the page count.
 */
package cn.pelnovia.threebook.activity_school.activity.ManJuage;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_network.adapter.BaseFragmentAdapter;

import com.android.lib.widget.NavigationBar;
import com.android.lib.widget.ViewPagerSlide;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 理论：学习(LLXXFragment)、考核(LLKHFragment) 两个页签
 */
public class scLL_Activity extends BaseActivity {

    NavigationBar navigationBar;
    TabLayout tabLayout;
    ViewPagerSlide vpContent;
    private List<Fragment> tabFragments = new ArrayList<>();
    /**
     * Its length sets getCount, so it must stay the same size as tabFragments or getItem reads
     * past the list.
     */
    String[] tabtitle = new String[]{"学习", "考核"};
    /**
     * Starts at 0 to match the first tab, which is colored as selected, and the pager's initial
     * page.
     */
    int tabposition = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_man_ll;
    }

    @Override
    protected void initView() {
        navigationBar = findViewById(R.id.navigationBar);
        tabLayout = findViewById(R.id.tabLayout);
        vpContent = findViewById(R.id.vp_content);
        navigationBar.setTitle("理论");
        initTab();
        initContent();
    }

    @Override
    protected void initData() {

    }

    private void initTab() {
        tabLayout.removeAllTabs();
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        ViewCompat.setElevation(tabLayout, 10);
        // Swiping the pager selects the matching tab, which in turn fires the tab listener below.
        vpContent.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        for (String tbname : tabtitle) {
            tabLayout.addTab(tabLayout.newTab().setText(tbname));
        }
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                // getTabView returns the inflated root, so this cast needs that root to be a
                // TextView, with findViewById then returning the root itself.
                TextView view = (TextView) getTabView(i);
                view.setTextSize(25);
                // Only index 0 starts in the selected color, matching the initial page set in
                // initContent.
                view.setTextColor(ContextCompat.getColor(this, i == 0 ? R.color.bule1 : R.color.black60));
                tab.setCustomView(view);
            }
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                if (view instanceof TextView) {
                    // Skips restyling and moving the pager when the tab is already the recorded
                    // one.
                    if (tabposition == tab.getPosition()) {
                        return;
                    }
                    ((TextView) view).setTextSize(25);
                    ((TextView) view).getPaint().setFakeBoldText(true);
                    ((TextView) view).setTextColor(ContextCompat.getColor(scLL_Activity.this, R.color.bule1));
                    vpContent.setCurrentItem(tab.getPosition());
                    // Recorded only after the switch, so the guard above compares against the
                    // previous tab.
                    tabposition = tab.getPosition();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                if (view instanceof TextView) {
                    ((TextView) view).setTextSize(25);
                    ((TextView) view).getPaint().setFakeBoldText(false);
                    ((TextView) view).setTextColor(ContextCompat.getColor(scLL_Activity.this, R.color.black60));
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private View getTabView(int position) {
        // Inflated with a null parent, so the layout params on the root of tab_item_layout1 are
        // not applied here.
        View view = LayoutInflater.from(this).inflate(R.layout.tab_item_layout1, null);
        TextView txt = view.findViewById(R.id.tv_tab_text);
        txt.setText(tabtitle[position]);
        return view;
    }

    private void initContent() {
        tabFragments.clear();
        tabFragments.add(LLXXFragment.newInstance());
        tabFragments.add(new LLKHFragment());
        vpContent.setAdapter(new ContentPagerAdapter(this));
        // The limit equals the page count, so both fragments stay alive once created as the user
        // switches tabs.
        vpContent.setOffscreenPageLimit(tabFragments.size());
        vpContent.setNoScroll(false);
        vpContent.setCurrentItem(0);
    }

    class ContentPagerAdapter extends BaseFragmentAdapter {

        public ContentPagerAdapter(FragmentActivity activity) {
            super(activity);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns entries from the shared list, so each page is the same fragment object built
            // in initContent.
            return tabFragments.get(position);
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
}
