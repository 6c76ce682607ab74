/*
 * Builds a two-tab screen inside the host JNZL_new_Activity: the tabs 练习 and 考核 sit over a
 * swipeable pager whose two pages are JNZL_SX_lxmode_Fragment instances created with 5 and 6.
 * initView hides the navigation bar, then runs initTab before initContent, because initTab fills
 * tabtitle, which getTabView, getCount and getPageTitle read. A tab tap moves the pager and
 * restyles the tab text, and a page swipe selects the matching tab through the page-change
 * listener. The field tabposition, shared with the tab listener, remembers the last page chosen.
 */
package cn.pelnovia.threebook.activity_school.activity.ManJuage.Student;

import android.content.Context;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import cn.pelnovia.threebook.Base_element.BaseLazyFragment;
import cn.pelnovia.threebook.Base_element.EventBusBean;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_network.adapter.BaseChildFragmentAdapter;
import cn.pelnovia.threebook.util.LogUtils;

import com.android.lib.widget.NavigationBar;
import com.android.lib.widget.ViewPagerSlide;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class JNZL_SX_Fragment1 extends BaseLazyFragment {
    private JNZL_new_Activity mActivity;
    @BindView(R.id.vp_content)
    ViewPagerSlide vpContent;
    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    private List<Fragment> tabFragments;
    Spanned nonDateWarning;
    ContentPagerAdapter contentAdapter;
    String[] tabtitle;
    Map<String, String> paramsPost = new HashMap<>();
    public static JNZL_SX_Fragment1 newInstance() {
        return new JNZL_SX_Fragment1();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_man_ll;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onLazyLoad() {

    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast fails with ClassCastException unless the host activity is a JNZL_new_Activity;
        // mActivity is then the Context for colors and inflation in the tab code.
        mActivity = (JNZL_new_Activity) context;
    }
    @Override
    protected void initView(View view) {
        navigationBar.setVisibility(View.GONE);
        initTab();
        initContent();
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
    /**
     * Position of the tab last handled by onTabSelected; it starts at 0 to match the first tab,
     * which initTab already colors as selected.
     */
    int tabposition = 0;
    //初始化TAB
    private void initTab() {
        tabtitle=new String[]{"练习","考核"};
        // Clears any tabs left from an earlier view, so the loop below leaves exactly the two
        // titles.
        tabLayout.removeAllTabs();
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // The pager only drives the tab selection: tabs linked by setupWithViewPager would be
        // rebuilt from page titles when initContent sets the adapter, so they are added by hand
        // from tabtitle below.
        vpContent.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        ViewCompat.setElevation(tabLayout, 10);
        //为TabLayout添加tab名称
        for (String tbname : tabtitle) {
            LogUtils.e("tbname="+tbname);
            TabLayout.Tab tab = tabLayout.newTab().setText(tbname);
            tabLayout.addTab(tab);
        }
        // Replaces each tab's label with an inflated TextView at 25sp, blue for the first tab and
        // grey for the rest, so the starting look matches the state the listener applies later.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tabAt = tabLayout.getTabAt(i);
            if (tabAt != null) {
                View view = getTabView(i);
                if (i == 0) {
                    TextView tv = (TextView) view;
                    tv.setTextSize(25);
                    tv.setTextColor(ContextCompat.getColor(mActivity, R.color.bule1));
                } else {
                    TextView tv = (TextView) view;
                    tv.setTextSize(25);
                    tv.setTextColor(ContextCompat.getColor(mActivity, R.color.black60));
                }
                tabAt.setCustomView(view);
            }
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                if (view != null && view instanceof TextView) {

                    // Ignores selection of the page already recorded, so the first tab is not
                    // restyled at start; it stays non-bold until another tab has been chosen and
                    // it is selected again.
                    if(tabposition==tab.getPosition()) return;
                    TextView tv = (TextView) view;
                    // 选中状态
                    tv.setTextSize(25);
                    tv.getPaint().setFakeBoldText(true);
                    tv.setTextColor(ContextCompat.getColor(mActivity, R.color.bule1));
                    // Moves the pager to the tapped tab's page; tabposition is updated after this,
                    // so the guard above sees the new page next time.
                    vpContent.setCurrentItem(tab.getPosition());
                    tabposition =tab.getPosition();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                if (view != null && view instanceof TextView) {
                    // 未被选中的状态
                    TextView tv = (TextView) view;
                    tv.setTextSize(25);
                    tv.getPaint().setFakeBoldText(false);
                    tv.setTextColor(ContextCompat.getColor(mActivity, R.color.black60));
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }
    /**
     * Inflates a standalone tab label with no parent, and the TabLayout lays it out once it
     * becomes the custom view; position indexes tabtitle, so it must be 0 or 1.
     */
    private View getTabView(int position) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.tab_item_layout1, null);
        TextView textView = view.findViewById(R.id.tv_tab_text);
        textView.setText(tabtitle[position]);
        return view;
    }
    //初始化内容
    private void initContent() {
        // Reuses the existing list when the view is rebuilt, so the adapter, which reads
        // tabFragments directly, sees the fresh pages.
        if (null == tabFragments) {
            tabFragments = new ArrayList<>();
        } else {
            tabFragments.clear();
        }
        // The argument becomes the page's category: 5 for the 练习 tab at index 0 and 6 for the 考核
        // tab at index 1, so this order must match tabtitle.
        tabFragments.add(new JNZL_SX_lxmode_Fragment(5));
        tabFragments.add(new JNZL_SX_lxmode_Fragment(6));
        // Only the first call sets the adapter; later calls just notify it of the rebuilt list.
        if (null == contentAdapter) {
            contentAdapter = new ContentPagerAdapter(this);
            vpContent.setAdapter(contentAdapter);
        } else {
            contentAdapter.notifyDataSetChanged();
        }
        // With a limit of 2, both pages stay alive and neither is destroyed when switching tabs.
        vpContent.setOffscreenPageLimit(tabFragments.size());
    }

    /**
     * Sticky subscriber on the main thread; events delivered here are accepted and not acted on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void receiveEventBusBean(EventBusBean eventBusBean) {
    }
    /**
     * Serves the pager from tabFragments and tabtitle; getCount uses the title count, so both must
     * hold the same number of entries, two here.
     */
    class ContentPagerAdapter extends BaseChildFragmentAdapter {

        public ContentPagerAdapter(Fragment fragment) {
            // Passes the enclosing fragment to the base class, whatever argument was given.
            super(JNZL_SX_Fragment1.this);
        }

        @Override
        public Fragment getItem(int position) {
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
