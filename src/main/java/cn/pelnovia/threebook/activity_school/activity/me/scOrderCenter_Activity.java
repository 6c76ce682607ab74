/*
 * Order center screen with three tabs, each paging to its own scOrderCenterBaseItem_Fragment
 * inside a ViewPager. initView sets the title and connects the TabLayout to the pager. It then
 * builds one title and one fragment for each entry in tabtitle and installs an adapter that reads
 * both lists by position. Tab selection events move the pager and record the index in tabposition.
 * They also enlarge and restyle the selected tab's text while shrinking the text of the tab that
 * was left. The three view fields are bound from the layout by id.
 */
package cn.pelnovia.threebook.activity_school.activity.me;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.adapter.scBaseFragmentAdapter;
import cn.pelnovia.threebook.activity_school.fragment.scOrderCenterBaseItem_Fragment;
import cn.pelnovia.threebook.util.LogUtils;

import com.android.lib.widget.NavigationBar;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单中心
 */

public class scOrderCenter_Activity extends BaseActivity implements TabLayout.OnTabSelectedListener {
    private static final String TAG = "OrderCenter_Activity";

    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.vp_content)
    ViewPager vpContent;

    private List<String> tabIndicators;
    private List<Fragment> tabFragments;
    ContentPagerAdapter contentAdapter;

    /**
     * Source of both the tab titles and the fragment count; adding an entry here adds a tab and a
     * page.
     */
    String[] tabtitle = {"全部订单", "待支付订单","已支付订单"};
//分类tab
    public int tabposition = 0;

    int mClassId = 0;
    int mPage = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Clearing the saved fragment state before super.onCreate keeps the fragment manager from
        // restoring old fragment instances after recreation, so the pager holds only those built
        // in initContent.
        if (savedInstanceState != null) {
            savedInstanceState.putParcelable("android:support:fragments", null);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ordercenter;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        navigationBar.setTitle("订单中心");
        initTab();
        initContent();
    }

    /**
     * 初始化页面
     */
    private void initTab() {
        //----------------设置标签布局-----------------
        tabLayout.setTabMode(TabLayout.MODE_FIXED);//固定标签栏
        // The first color is for unselected tabs, the second for the selected one.
        tabLayout.setTabTextColors(ContextCompat.getColor(this, R.color.gray), ContextCompat.getColor(this, R.color.cl_blue2));
        tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(this, R.color.cl_blue2));
        ViewCompat.setElevation(tabLayout, 10);
        // The pager has no adapter yet; the tab entries are built from getPageTitle once
        // initContent sets the adapter.
        tabLayout.setupWithViewPager(vpContent);
    }

    /**
     * 初始化页面内容项
     */
    private void initContent() {
        //标签指示器
        tabIndicators = new ArrayList<>();
        for (String each : tabtitle) {
            tabIndicators.add(each);
        }
        //标签fragment
        tabFragments = new ArrayList<>();
        for (String indicator : tabIndicators) {
            // One fragment per title keeps tabFragments and tabIndicators the same size, which
            // getItem and getCount rely on.
            tabFragments.add(new scOrderCenterBaseItem_Fragment(this));
        }

        //构建适配器
        contentAdapter = new ContentPagerAdapter(this);
        vpContent.setAdapter(contentAdapter);

        //监听标签切换
        tabLayout.setOnTabSelectedListener(this);
        // With three pages, a limit of 3 keeps every page alive once it is created, instead of
        // destroying pages that are far from the current one.
        vpContent.setOffscreenPageLimit(tabFragments.size());//预加载
    }

    /**
     * Reads the outer lists by position, so they must be filled before this adapter is set on the
     * pager.
     */
    class ContentPagerAdapter extends scBaseFragmentAdapter {

        public ContentPagerAdapter(FragmentActivity activity) {
            super(activity);
        }

        @Override
        public Fragment getItem(int position) {
            return  tabFragments.get(position);
        }

        @Override
        public int getCount() {
            return tabIndicators.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabIndicators.get(position);
        }
    }

        @Override
        public void onTabSelected (TabLayout.Tab tab){
            // Stores the selected index in a public field before the pager is moved to it.
            tabposition = tab.getPosition();
            vpContent.setCurrentItem(tab.getPosition());//内容指向当前tab
            // Relies on TabLayout's view tree: child 0 is the strip holding one LinearLayout per
            // tab, and child 1 of that layout is the tab's TextView. If the tree differs, these
            // casts fail with a ClassCastException.
            LinearLayout linearlayout = (LinearLayout) tabLayout.getChildAt(0);
            //当前标签的布局
            LinearLayout linearlayout2 = (LinearLayout) linearlayout.getChildAt(tab.getPosition());
            TextView textview = (TextView) linearlayout2.getChildAt(1);
            // Selected tab text goes to 18sp with the bold style; onTabUnselected sets it back to
            // 10sp with the normal style.
            textview.setTextSize(18);
            textview.setTextAppearance(this,R.style.TabLayoutTextStylebold);
            LogUtils.e(TAG,"位置：" + tab.getPosition() + " onTabSelected: 选中:" + tab.getText());
        }

        @Override
        public void onTabUnselected (TabLayout.Tab tab){
            // Same view lookup as in onTabSelected, applied to the tab being left.
            LinearLayout linearlayout = (LinearLayout) tabLayout.getChildAt(0);
            LinearLayout linearlayout2 = (LinearLayout) linearlayout.getChildAt(tab.getPosition());
            TextView textview = (TextView) linearlayout2.getChildAt(1);
            textview.setTextSize(10);
            textview.setTextAppearance(this,R.style.TabLayoutTextStylenormal);
        }

        @Override
        public void onTabReselected (TabLayout.Tab tab){

        }
    }
