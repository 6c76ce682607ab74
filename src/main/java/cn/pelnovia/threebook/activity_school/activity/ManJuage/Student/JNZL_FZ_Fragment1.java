/*
 * Hosts a two-tab pager inside JNZL_new_Activity. initView hides the navigation bar, builds styled
 * tab headers, then fills a ViewPager with one fragment per tab. Tapping a tab moves the pager,
 * and swiping the pager moves the tab selection. The selected header turns blue and bold while the
 * others revert. The titles array and the fragment list must stay the same length, because the
 * adapter counts pages from the titles but fetches pages from the list.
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
import androidx.fragment.app.FragmentActivity;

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

public class JNZL_FZ_Fragment1  extends BaseLazyFragment {


    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPagerSlide vpContent;



    private List<Fragment> tabFragments;

    /**
     * Set in onAttach and used as the context for colors, inflation and the pager adapter.
     */
    private JNZL_new_Activity mActivity;



    ContentPagerAdapter contentAdapter;

    String[] tabtitle;
    Map<String, String> paramsPost = new HashMap<String, String>();

    public static JNZL_FZ_Fragment1 newInstance() {
        JNZL_FZ_Fragment1 fragment = new JNZL_FZ_Fragment1();
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_man_fz_manager;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Because of this cast, the fragment can only be attached to a JNZL_new_Activity; any
        // other host throws ClassCastException.
        mActivity = (JNZL_new_Activity) context;
    }

    @Override
    protected void initView(View view) {
        navigationBar.setVisibility(View.GONE);
        // initTab must run before initContent, because the adapter's count and titles read
        // tabtitle, which initTab fills.
        initTab();
        initContent();
    }

    @Override
    protected void onLazyLoad() {

    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    private void initTab() {
        tabtitle = new String[2];
        tabtitle[0] = "练习";
        tabtitle[1] = "考核模式";
        // Existing tabs are removed first, so rebuilding the view does not duplicate the headers.
        tabLayout.removeAllTabs();
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        //让TabLayout和ViewPager进行关联
        ViewCompat.setElevation(tabLayout, 10);
        // When the pager is swiped, this listener selects the matching tab. The tab listener
        // further down handles the other direction.
        vpContent.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        //为TabLayout填充数据

        for (String tbname : tabtitle) {
            LogUtils.e("tbname=" + tbname);
            tabLayout.addTab(tabLayout.newTab().setText(tbname));

        }

        //为每个tab设置自定义视图，第一个高亮
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tabAt = tabLayout.getTabAt(i);
            if (tabAt != null) {
                View view = getTabView(i);

                if (i == 0) {
                    ((TextView) view).setTextSize(25);
                    ((TextView) view).setTextColor(ContextCompat.getColor(mActivity, R.color.bule1));
                } else
                {
                    ((TextView) view).setTextSize(25);
                    ((TextView) view).setTextColor(ContextCompat.getColor(mActivity, R.color.black60));
                }
                tabAt.setCustomView(view);
            }
        }

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                if (customView != null && customView instanceof TextView) {

                    // Example: swiping to page 1 selects tab 1 while tabposition is 0, so the
                    // header is restyled, item 1 is set (it is already current) and 1 is recorded.
                    // A later call with position 1 returns here before any restyling.
                    if (tabposition == tab.getPosition()) {
                        return;
                    }
                    ((TextView) customView).setTextSize(25);
                    ((TextView) customView).getPaint().setFakeBoldText(true);
                    ((TextView) customView).setTextColor(ContextCompat.getColor(mActivity, R.color.bule1));
                    vpContent.setCurrentItem(tab.getPosition());
                    tabposition = tab.getPosition();

                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                if (customView != null && customView instanceof TextView) {
                    ((TextView) customView).setTextSize(25);
                    ((TextView) customView).getPaint().setFakeBoldText(false);
                    ((TextView) customView).setTextColor(ContextCompat.getColor(mActivity, R.color.black60));
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * The index last handled by onTabSelected. It starts at 0 to match the tab shown first.
     */
    int tabposition = 0;





    private View getTabView(int position) {
        View list_top_spinner_item1 = LayoutInflater.from(mActivity)
                .inflate(R.layout.tab_item_layout1, null);

        ((TextView) list_top_spinner_item1.findViewById(R.id.tv_tab_text)).setText(tabtitle[position]);

        // initTab casts this returned root to TextView, so the root of tab_item_layout1 must
        // itself be the TextView with id tv_tab_text.
        return list_top_spinner_item1;
    }


    Spanned nonDateWarning;


    private void initContent() {
        // The same list is reused on repeat calls, so the adapter, which reads tabFragments by
        // index, sees the new fragments.
        if (tabFragments == null) {
            tabFragments = new ArrayList<>();
        } else {
            tabFragments.clear();
        }

        tabFragments.add(new JNZL_FZ_lxmode_Fragment());

        tabFragments.add(new JNZL_FZ_khmode_Fragment());

        if (contentAdapter == null) {
            contentAdapter = new ContentPagerAdapter(mActivity);
            vpContent.setAdapter(contentAdapter);
            // The offscreen limit equals the page count, 2, so both tab fragments stay alive while
            // switching tabs.
            vpContent.setOffscreenPageLimit(tabFragments.size());

        } else {
            contentAdapter.notifyDataSetChanged();
            vpContent.setOffscreenPageLimit(tabFragments.size());
        }
        vpContent.setNoScroll(false);

    }

    @Override
    protected void initData() {

    }


    /**
     * Sticky means that when this fragment registers, EventBus delivers the last posted
     * EventBusBean on the main thread at once. The body ignores it.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveEventBusBean(EventBusBean eventBusBean) {
    }


    //viewpager的适配器
    class ContentPagerAdapter extends BaseChildFragmentAdapter {

        public ContentPagerAdapter(FragmentActivity activity) {
            super(activity);
        }

        @Override
        public Fragment getItem(int i) {
            // Pages are looked up by index in tabFragments, so the list must hold a fragment for
            // every title.
            return tabFragments.get(i);
        }

        @Override
        public int getCount() {
            // The page count, 2, comes from the titles and not from tabFragments.
            return tabtitle.length;
        }


        @Override
        public CharSequence getPageTitle(int position) {
            return tabtitle[position];
        }

    }
}
