/*
 * Shows the match center: a ViewPager with one scMatch_Fragment for each of three tab labels, plus
 * three text tabs above it. The start page comes from the "showwhich" intent extra, and initView
 * builds the label list before the pages. Tapping a tab restyles the navigation bar's double title
 * and switches the page. Changing the page stores its index in tabposition and restyles the three
 * tab views. Search keywords are kept in searchname, and network callbacks only close the loading
 * dialog, with failures passed on to commonFail.
 */
package cn.pelnovia.threebook.activity_school.activity.matchCenter;

import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.adapter.scBaseFragmentAdapter;
import cn.pelnovia.threebook.listener.ICallBack;
import cn.pelnovia.threebook.util.SearchView;

import com.android.lib.widget.NavigationBar;
import com.google.android.material.tabs.TabLayout;

import common.android.https.response.NetworkOkHttpResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 竞赛中心
 */
public class scMatch_Activity extends BaseActivity implements View.OnClickListener, ICallBack, NetworkOkHttpResponse {
    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    @BindView(R.id.vp_content)
    ViewPager vpContent;
    @BindView(R.id.ll_layout)
    RelativeLayout llLayout;
    @BindView(R.id.search_View)
    public SearchView searchView;
    /**
     * Index of the page to open first, taken from the intent in initView and applied at the end of
     * initContent.
     */
    int showwhich;
    @BindView(R.id.tabbarly)
    LinearLayout tabbarly;
    @BindView(R.id.tabbar1)
    TextView tabbar1;
    @BindView(R.id.tabbar2)
    TextView tabbar2;
    @BindView(R.id.tabbar3)
    TextView tabbar3;
    /**
     * Holds the most recent keyword passed to searchAction.
     */
    public String searchname;
    public int tabposition = 0;//0进行中，1筹备中，2已结束
    /**
     * tabIndicators sets the page count and titles. tabFragments is indexed by that same count in
     * getItem, so both lists must keep the same size and order.
     */
    private List<String> tabIndicators;
    private List<Fragment> tabFragments;
    ContentPagerAdapter contentAdapter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_classescenter;
    }

    @Override
    protected void initView() {
        // With no "showwhich" extra the value is 0, so the first page opens.
        showwhich = getIntent().getIntExtra("showwhich", 0);
        navigationBar.setDoubleTtileShow(false);
        navigationBar.setTitle("竞赛中心");
        tabbar1.setText("进行中");
        tabbar2.setText("筹备中");
        tabbar3.setText("已结束");
        searchView.setOnClickSearch(this);
        tabbarly.setVisibility(View.VISIBLE);
        // Highlights the first segment of the navigation bar's double title, then switches to page
        // 0. The tab views themselves are restyled in onPageSelected.
        tabbar1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigationBar.doubletxt1.setBackground(getResources().getDrawable(R.drawable.kule_leftsides_5round_bg_blue));
                navigationBar.doublemiddletxt.setBackground(getResources().getDrawable(R.drawable.kule_bule_border_bg_common));
                navigationBar.doubletxt2.setBackground(getResources().getDrawable(R.drawable.kule_rightsides_5round_border_blue));

                navigationBar.doubletxt1.setTextColor(getResources().getColor(R.color.white));
                navigationBar.doublemiddletxt.setTextColor(getResources().getColor(R.color.color_dl));
                navigationBar.doubletxt2.setTextColor(getResources().getColor(R.color.color_dl));

                vpContent.setCurrentItem(0);

            }
        });

        // Highlights the navigation bar's right segment and moves to page 1.
        tabbar2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigationBar.doubletxt1.setBackground(getResources().getDrawable(R.drawable.kule_leftsides_5round_border_blue));
                navigationBar.doublemiddletxt.setBackground(getResources().getDrawable(R.drawable.kule_bule_border_bg_common));
                navigationBar.doubletxt2.setBackground(getResources().getDrawable(R.drawable.kule_rightsides_5round_bg_blue));

                navigationBar.doubletxt1.setTextColor(getResources().getColor(R.color.color_dl));
                navigationBar.doublemiddletxt.setTextColor(getResources().getColor(R.color.color_dl));
                navigationBar.doubletxt2.setTextColor(getResources().getColor(R.color.white));

                vpContent.setCurrentItem(1);

            }
        });
        // Highlights the navigation bar's middle segment and moves to page 2.
        tabbar3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                navigationBar.doubletxt1.setBackground(getResources().getDrawable(R.drawable.kule_leftsides_5round_border_blue));
                navigationBar.doublemiddletxt.setBackground(getResources().getDrawable(R.color.color_dl));
                navigationBar.doubletxt2.setBackground(getResources().getDrawable(R.drawable.kule_rightsides_5round_border_blue));

                navigationBar.doubletxt1.setTextColor(getResources().getColor(R.color.color_dl));
                navigationBar.doublemiddletxt.setTextColor(getResources().getColor(R.color.white));
                navigationBar.doubletxt2.setTextColor(getResources().getColor(R.color.color_dl));

                vpContent.setCurrentItem(2);

            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // initTab has to run before initContent, because the fragment loop and the adapter count
        // both read tabIndicators.
        initTab();
        initContent();
    }
    @Override
    public void searchAction(String keyword) {
        searchname=keyword;
    }
    @Override
    protected void initData() {


    }
    @Override
    public void onDataSuccess(int requestCode, Object result, String msg) {
        dismissLoadingDialog();

    }
    @Override
    public void onDataFailure(int requestCode, int errCode, String message, boolean isDisplay) {
        dismissLoadingDialog();
        // isDisplay is passed through so commonFail decides whether the message is shown.
        commonFail(message, isDisplay);
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * A null token is ignored. HIDE_NOT_ALWAYS leaves the keyboard up if it was shown with
     * SHOW_FORCED.
     */
    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Clearing the saved fragment state stops FragmentActivity from restoring old fragment
        // instances. initContent then always builds the pages anew.
        if (savedInstanceState != null) {
            savedInstanceState.putParcelable("android:support:fragments", null);
        }
        super.onCreate(savedInstanceState);
        // ButterKnife.bind(this) searches the window's decor view, so it needs the content view to
        // be set by this point.
        ButterKnife.bind(this);

    }

    /**
     * The insertion order sets the page order 0, 1, 2, which matches the meaning of tabposition.
     */
    private void initTab() {
        tabIndicators = new ArrayList<>();
        tabIndicators.add("进行中");
        tabIndicators.add("筹备中");
        tabIndicators.add("已结束");

    }

    /**
     * 初始化内容区
     */
    private void initContent() {
        tabFragments = new ArrayList<>();
        // The loop counts from 1, so each fragment gets its page index plus one: page 0 gets 1 and
        // page 2 gets 3.
        for (int i = 1; i <= tabIndicators.size(); i++) {
            tabFragments.add(new scMatch_Fragment(this, i));

        }
        contentAdapter = new ContentPagerAdapter(this);
        vpContent.setAdapter(contentAdapter);
        // The offscreen limit equals the page count, so all three fragments stay alive while
        // switching pages.
        vpContent.setOffscreenPageLimit(tabFragments.size());
        vpContent.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // tabposition follows the selected page and stays in 0 to 2.
                tabposition = i;
                if (i == 0) {
                    tabbar1.setTextColor(getResources().getColor(R.color.white));
                    tabbar2.setTextColor(getResources().getColor(R.color.color_dl));
                    tabbar3.setTextColor(getResources().getColor(R.color.color_dl));
                    tabbar1.setBackground(getResources().getDrawable(R.drawable.kule_leftsides_5round_bg_blue));
                    tabbar2.setBackground(getResources().getDrawable(R.drawable.kule_bule_border_bg_common));
                    tabbar3.setBackground(getResources().getDrawable(R.drawable.kule_rightsides_5round_border_blue));

                } else if (i == 1) {
                    tabbar1.setTextColor(getResources().getColor(R.color.color_dl));
                    tabbar2.setTextColor(getResources().getColor(R.color.white));
                    tabbar3.setTextColor(getResources().getColor(R.color.color_dl));
                    tabbar1.setBackground(getResources().getDrawable(R.drawable.kule_leftsides_5round_border_blue));
                    tabbar2.setBackground(getResources().getDrawable(R.color.color_dl));
                    tabbar3.setBackground(getResources().getDrawable(R.drawable.kule_rightsides_5round_border_blue));


                } else {
                    // Any index other than 0 or 1 highlights the third tab.
                    tabbar1.setTextColor(getResources().getColor(R.color.color_dl));
                    tabbar2.setTextColor(getResources().getColor(R.color.color_dl));
                    tabbar3.setTextColor(getResources().getColor(R.color.white));
                    tabbar1.setBackground(getResources().getDrawable(R.drawable.kule_leftsides_5round_border_blue));
                    tabbar2.setBackground(getResources().getDrawable(R.drawable.kule_bule_border_bg_common));
                    tabbar3.setBackground(getResources().getDrawable(R.drawable.kule_rightsides_5round_bg_blue));

                }

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }

        });
        // The page listener is registered before this call, so a start page set here is also
        // styled through onPageSelected.
        vpContent.setCurrentItem(showwhich, true);
    }

    private void updateTabView(TabLayout.Tab tab, boolean isChecked) {

    }


    /**
     * Returns the fragments built in initContent. The count and titles come from tabIndicators, so
     * getItem(i) stays within tabFragments only while the two lists match.
     */
    class ContentPagerAdapter extends scBaseFragmentAdapter {
        public ContentPagerAdapter(FragmentActivity activity) {
            super(activity);
        }

        @Override
        public Fragment getItem(int i) {
            return tabFragments.get(i);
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
}
