/*
 * Runs a four-page course area: a TabLayout linked to a ViewPager whose pages are four child
 * fragments, each built with this fragment as its argument. initView pads the header, links tabs
 * to the pager, fills the shared title and page lists, and registers with EventBus; onLazyLoad
 * later attaches an adapter that serves pages and titles from those lists by index. Tab selection
 * moves the pager, restyles the tab title views and shows the header button only on the first
 * page. The header button's click flips its label and calls into the first page.
 */
package cn.pelnovia.threebook.activity_network.fragment;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.pelnovia.threebook.Base_element.BaseLazyFragment;
import cn.pelnovia.threebook.Base_element.EventBusBean;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_network.activity.MainActivity;
import cn.pelnovia.threebook.activity_network.adapter.BaseFragmentAdapter;
import cn.pelnovia.threebook.activity_network.bean.ClassMyBean;

import com.android.lib.Logger;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Kule_CurriculumFragment extends BaseLazyFragment implements View.OnClickListener, TabLayout.OnTabSelectedListener {
    private static final String TAG = "CurriculumFragment";
    /**
     * mInitLayout turns true in initData, and mInitData turns true once loadData runs; mInitData
     * is never reset, so loadData runs at most once per instance.
     */
    private boolean mInitData;
    private boolean mInitLayout;
    public MainActivity mActivity;

    private boolean isSelected;
    public List<Fragment> tabFragments;
    private List<String> tabIndicators;
    private boolean mLearnSelected = true;
    private boolean mCollectionSelected = false;
    ContentPagerAdapter contentAdapter;
    /**
     * Read only when tab 0 is selected, to decide whether homeOption is shown.
     */
    public boolean ifleanclassExit = false;
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;

    /**
     * Order must match the page order built in initContent, because the adapter pairs titles and
     * pages by index.
     */
    String[] tabtitle = {"最近学习", "我的收藏", "已购课程", "课程激活"};
    /**
     * Holds the previously selected position so onTabSelected can tell a switch to tab 0 from
     * another tab.
     */
    int tabposition = 0;
    ClassMyBean ClassDetailSelected;
    int mClassId = 0;
    int mPage = 0;

    private void initTab(View view) {

        mTabLayout.setTabMode(TabLayout.MODE_FIXED);

        mTabLayout.setTabTextColors(ContextCompat.getColor(mActivity, R.color.gray), ContextCompat.getColor(mActivity, R.color.cl_blue2));
        mTabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(mActivity, R.color.cl_blue2));
        ViewCompat.setElevation(mTabLayout, 10);
        // The pager has no adapter yet at this point; one is attached only in onLazyLoad.
        mTabLayout.setupWithViewPager(vpContent);


    }

    private void initContent() {
        tabIndicators = new ArrayList<>();
        for (String tabother : tabtitle) {
            tabIndicators.add(tabother);
        }

        tabFragments = new ArrayList<>();
        tabFragments.add(new MyClassLearned_Fragment(this));

        tabFragments.add(new MyClassCollection_Fragment(this));
        tabFragments.add(new MyClassBuyed_Fragment(this));
        tabFragments.add(new MyClassActivite_Fragment(this));
        mTabLayout.setOnTabSelectedListener(this);
        // A limit equal to the page count (4) keeps every page alive once it has been created.
        vpContent.setOffscreenPageLimit(tabFragments.size());
    }

    @BindView(R.id.vp_content)
    ViewPager vpContent;
    @BindView(R.id.customer_view_image)
    ImageView customerViewImage;
    @BindView(R.id.home_title_option)
    TextView homeTitleOption;
    @BindView(R.id.home_option)
    Button homeOption;
    @BindView(R.id.liner_home_title)
    RelativeLayout linerHomeTitle;

    public static Kule_CurriculumFragment newInstance() {
        return new Kule_CurriculumFragment();
    }

    public Kule_CurriculumFragment() {

    }

    @Override
    public void onAttach(Context context) {

        super.onAttach(context);
        mActivity = (MainActivity) context;


    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_curriculum;
    }

    @Override
    protected void initView(View view) {


        // Uses mActivity.appl, so onAttach must already have set mActivity.
        linerHomeTitle.setPadding(0, mActivity.appl.getBargeight(), 0, 0);
        initTab(view);
        initContent();
        // Balanced by release() in onDestroyView; EventBus throws if the same subscriber is
        // registered twice.
        EventBus.getDefault().register(this);
        homeOption.setTextColor(getResources().getColor(R.color.colorDeepSkyBlue));
        homeOption.setOnClickListener(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveEventBusBean(EventBusBean bean) {
        // Because the subscription is sticky, the last sticky EventBusBean is also delivered at
        // registration; only type "kecheng" clears isSelected, and other types are ignored.
        if (bean.getType().equals("kecheng")) {
            isSelected = false;
        }
    }

    @Override
    public void onStop() {

        super.onStop();
    }

    @Override
    protected void initData() {
        mInitLayout = true;
        initLoadData();
    }

    private void initLoadData() {
        // Loads only when visible, laid out and not yet loaded; once loaded, later calls just log.
        if (getUserVisibleHint() && mInitLayout && !mInitData) {
            loadData();
        } else if (mInitData) {
            Logger.e(TAG, "更新数据");
        }

    }

    private void loadData() {
        mInitData = true;
        Logger.e(TAG, "默认初始化加载数据");

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can arrive before initData, when mInitLayout is still false; initData then retries
        // the load.
        if (isVisibleToUser) {
            initLoadData();
        }
    }

    public MainActivity getMyActivity() {
        // Falls back to getActivity() if onAttach has not run yet.
        return mActivity != null ? mActivity : (MainActivity) getActivity();
    }

    @Override
    public void onDestroyView() {
        release();
        super.onDestroyView();

    }

    @Override
    protected void onLazyLoad() {
        // getItem and getCount read tabFragments and tabIndicators, so initContent must have run
        // before this.
        contentAdapter = new ContentPagerAdapter(this);
        vpContent.setAdapter(contentAdapter);
    }


    private void updateTabView(TabLayout.Tab tab, boolean selected) {

    }

    @Override
    public void onClick(View view) {
        if (view == homeOption) {
            // Any label other than "管理" becomes "管理". The cast below requires page 0 to be a
            // MyClassLearned_Fragment.
            homeOption.setText(homeOption.getText().equals("管理") ? "取消" : "管理");
            ((MyClassLearned_Fragment) tabFragments.get(0)).setIfsele();
        }
    }


    class ContentPagerAdapter extends BaseFragmentAdapter {
        public ContentPagerAdapter(Fragment fragment) {
            super(fragment);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instance prebuilt in initContent rather than creating a new one.
            return tabFragments.get(position);
        }

        @Override
        public int getCount() {
            // Count comes from the title list (4) and must equal the size of tabFragments.
            return tabIndicators.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {

            return tabIndicators.get(position);
        }
    }

    private void release() {
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onTabSelected(TabLayout.Tab tab) {

        if (tab.getPosition() == 0) {
            homeOption.setVisibility(ifleanclassExit ? View.VISIBLE : View.GONE);
            // Example: with tab 2 selected, choosing tab 0 finds tabposition 2, so resetView runs;
            // reselecting tab 0 calls onTabReselected instead.
            if (tabposition != 0) {
                MyClassLearned_Fragment taoke_selectedFragment = (MyClassLearned_Fragment) tabFragments.get(0);
                taoke_selectedFragment.resetView();
            }


        } else {
            homeOption.setVisibility(View.GONE);
        }
        mActivity.mTabGroupLayout.setVisibility(View.VISIBLE);
        // Updated after the check above, so that check still sees the previous tab.
        tabposition = tab.getPosition();
        vpContent.setCurrentItem(tab.getPosition());
        // The tab's title TextView is the second child of the tab view
        View view = ((LinearLayout) mTabLayout.getChildAt(0)).getChildAt(tab.getPosition());
        TextView tvTabTitle = (TextView) ((LinearLayout) view).getChildAt(1);
        tvTabTitle.setTextSize(18f);
        // Applied after setTextSize, so a text size defined in the style takes precedence over 18.
        tvTabTitle.setTextAppearance(mActivity, R.style.TabLayoutTextStylebold);

        Logger.e(TAG, "位置：" + tab.getPosition() + " onTabSelected: 选中:" + tab.getText());
        // Mirrors the tab position, and the page counter restarts at 0 on every tab change.
        mClassId = tab.getPosition();

        mPage = 0;

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        // Uses the same child lookup as onTabSelected, reverting the title to 10 and the normal
        // style.
        View view = ((LinearLayout) mTabLayout.getChildAt(0)).getChildAt(tab.getPosition());
        TextView tvTabTitle = (TextView) ((LinearLayout) view).getChildAt(1);
        tvTabTitle.setTextSize(10f);
        tvTabTitle.setTextAppearance(mActivity, R.style.TabLayoutTextStylenormal);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
