/*
 * Hosts an order center of three tabs, each showing an OrderCenterBaseItem_Fragment for one order
 * filter, paged in a ViewPager tied to a TabLayout. ButterKnife fills the three view fields
 * through OrderCenter_Activity_ViewBinding. initView sets the title, links the tabs to the pager,
 * then builds the fragment and title lists that ContentPagerAdapter reads. Tab callbacks record
 * the selected position and resize and restyle the tab labels. onCreate removes saved fragment
 * state, so the fragments are always the new ones built in initContent.
 */
package cn.pelnovia.threebook.activity_network.activity.me;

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
import cn.pelnovia.threebook.activity_network.adapter.BaseFragmentAdapter;
import cn.pelnovia.threebook.activity_network.fragment.OrderCenterBaseItem_Fragment;
import cn.pelnovia.threebook.util.LogUtils;

import com.android.lib.widget.NavigationBar;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 *  订单中心
 */
public class OrderCenter_Activity extends BaseActivity implements TabLayout.OnTabSelectedListener {

    private static final String TAG = "OrderCenter_Activity";

    /**
     * Left package-visible because OrderCenter_Activity_ViewBinding assigns these fields directly;
     * making them private would stop that class from compiling.
     */
    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.vp_content)
    ViewPager vpContent;
    ContentPagerAdapter contentAdapter;

    /**
     * Array order fixes both the tab order and the index each fragment gets, so index 0 is all
     * orders, 1 unpaid and 2 paid.
     */
    String[] tabtitle = {"全部订单", "待支付订单", "已支付订单"};
    private List<Fragment> tabFragments;
    private List<String> tabIndicators;

    /**
     * Holds the last selected tab index, starting at 0 and updated in onTabSelected.
     */
    public int tabposition = 0;
    int mClassId = 0;
    int mPage = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Clears the fragment entry in the saved bundle before super.onCreate reads it, so older
        // fragments are not rebuilt next to the new set from initContent.
        if (savedInstanceState != null) {
            // 不恢复已保存的Fragment状态
            savedInstanceState.putParcelable("android:support:fragments", null);
        }
        super.onCreate(savedInstanceState);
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

    private void initTab() {
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setTabTextColors(ContextCompat.getColor(this, R.color.gray), ContextCompat.getColor(this, R.color.cl_blue2));
        tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(this, R.color.cl_blue2));
        ViewCompat.setElevation(tabLayout, 10);
        // Linked before the adapter exists; the TabLayout builds its tabs from getPageTitle once
        // initContent sets the adapter.
        tabLayout.setupWithViewPager(vpContent);
    }

    private void initContent() {
        // Counter that gives each fragment its position, 0 to 2, matching tabtitle.
        int ii = 0;
        tabIndicators = new ArrayList<>();
        //添加tab标题
        for (String title : tabtitle) {
            tabIndicators.add(title);
        }
        tabFragments = new ArrayList<>();
        for (String title : tabIndicators) {
            tabFragments.add(new OrderCenterBaseItem_Fragment(OrderCenter_Activity.this, ii++));
        }
        contentAdapter = new ContentPagerAdapter(this);
        vpContent.setAdapter(contentAdapter);
        tabLayout.setOnTabSelectedListener(this);

        // Limit equals the page count (3), so the pager keeps every tab's fragment alive rather
        // than rebuilding it on swipe.
        vpContent.setOffscreenPageLimit(tabFragments.size());
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        tabposition = tab.getPosition();
        vpContent.setCurrentItem(tab.getPosition());
        // Walks the TabLayout's own view tree: child 0 is taken as the tab strip, the child at the
        // tab position as the tab view, and that view's child 1 as its label; a different internal
        // layout breaks these casts.
        LinearLayout linearLayout = (LinearLayout) tabLayout.getChildAt(0);
        LinearLayout linearLayout2 = (LinearLayout) linearLayout.getChildAt(tab.getPosition());
        TextView tv1 = (TextView) linearLayout2.getChildAt(1);
        // Selected label is drawn at 18 sp, then the bold style is applied.
        tv1.setTextSize(18);
        tv1.setTextAppearance(this, R.style.TabLayoutTextStylebold);
        LogUtils.e(TAG, "位置：" + tab.getPosition() + " onTabSelected: 选中:" + tab.getText());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        LinearLayout linearLayout = (LinearLayout) tabLayout.getChildAt(0);
        LinearLayout linearLayout2 = (LinearLayout) linearLayout.getChildAt(tab.getPosition());
        TextView tv1 = (TextView) linearLayout2.getChildAt(1);
        // Unselected label drops to 10 sp with the normal style, undoing onTabSelected.
        tv1.setTextSize(10);
        tv1.setTextAppearance(this, R.style.TabLayoutTextStylenormal);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * Serves the activity's own lists: tabFragments and tabIndicators are filled with the same
     * length in initContent, so getItem and getPageTitle stay within getCount.
     */
    class ContentPagerAdapter extends BaseFragmentAdapter {
        public ContentPagerAdapter(FragmentActivity activity) {
            super(activity);
        }

        @Override
        public Fragment getItem(int position) {
            return tabFragments.get(position);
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
    protected int getLayoutId() {
        return R.layout.activity_ordercenter;
    }
}
