/*
 * Hosts a two-page message center: a ViewPager holding two scMessageCenter_Fragment instances
 * built with kinds 1 and 2. Two custom header tabs switch between the pages, and a "管理" toggle
 * sits in the navigation bar. initData wires the headers, then initTab fills the page titles and
 * initContent creates the fragments, the adapter and the page listener. Selecting a page recolours
 * its header, shows its image and shows the toggle only on the second page. The toggle flips
 * ifsele and tells the current fragment.
 */
package cn.pelnovia.threebook.activity_school.activity.message;

import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.adapter.scBaseFragmentAdapter;
import cn.pelnovia.threebook.activity_school.entity.ConstMessageEntity;
import cn.pelnovia.threebook.activity_school.entity.NoticeEntity;
import cn.pelnovia.threebook.activity_school.fragment.scMessageCenter_Fragment;

import com.android.lib.adapter.LoadMoreWrapperAdapter;
import com.android.lib.widget.NavigationBar;
import com.google.android.material.tabs.TabLayout;

import common.android.https.response.NetworkOkHttpResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class scMessage_Activity extends BaseActivity implements NetworkOkHttpResponse {
    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    @BindView(R.id.tab_txt1)
    TextView tabTxt1;
    @BindView(R.id.tab_img1)
    ImageView tabImg1;
    @BindView(R.id.tab1)
    LinearLayout tab1;
    @BindView(R.id.tab_txt2)
    TextView tabTxt2;
    @BindView(R.id.tab_img2)
    ImageView tabImg2;
    @BindView(R.id.tab2)
    LinearLayout tab2;
    @BindView(R.id.vp_content)
    ViewPager vpContent;
    private int mTotal;
    private LoadMoreWrapperAdapter mMoreWrapperAdapter;
    private LoadMoreWrapperAdapter mLoadMoreWrapperAdapter;
    private int mTotalCount;
    private List<NoticeEntity.DataBean.ResultBean> mList = new ArrayList<>();
    private Map<String, String> paramsPost = new HashMap<>();
    private int mCurrentPage = 0;
    private List<ConstMessageEntity.DataBean.ResultBean> mEntityList = new ArrayList<>();
    private Map<String, String> paramsWork = new HashMap<>();
    private int mPage = 0;
    private boolean selectImage = false;
    private boolean isMessageRefresh = false;
    private List<String> tabIndicators;
    ContentPagerAdapter contentAdapter;
    private List<scMessageCenter_Fragment> tabFragments;
    public TextView manager_text;
    public boolean ifsele = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through scMessage_Activity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    protected void initView() {
        NavigationBar navigationBar = findViewById(R.id.navigationBar);
        navigationBar.setTitle("消息中心");
        manager_text = new TextView(this);
        manager_text.setText("管理");
        // Starts as GONE, and only onPageSelected changes it. ViewPager does not report the
        // initial page 0 as selected, so the toggle stays hidden until page 1 is chosen.
        manager_text.setVisibility(View.GONE);
        manager_text.setTextColor(Color.parseColor("#007FCB"));
        manager_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label is computed from the old flag before it flips. With ifsele false it
                // becomes "取消" and ifsele becomes true; a second press restores "管理" and false.
                manager_text.setText(ifsele ? "管理" : "取消");
                ifsele = !ifsele;
                // Forwarded to the fragment at the currently shown page index.
                tabFragments.get(vpContent.getCurrentItem()).setIfsele();
            }
        });
        navigationBar.addRightView(manager_text);
    }

    private void updateTabView(TabLayout.Tab tab, boolean isSelected) {
    }

    /**
     * Index of the last selected page, set in onPageSelected; it stays 0 until the page changes.
     */
    public int tabposition =0;
    @Override
    protected void initData() {
        tab1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vpContent.setCurrentItem(0);
            }
        });
        tab2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vpContent.setCurrentItem(1);
            }
        });
        // initTab must run first, because setAdapter in initContent makes the ViewPager call
        // getCount, which reads tabIndicators.
        initTab();
        initContent();
    }

    @Override
    protected void onResume() {
        // Both page counters restart at 0 each time the activity returns to the foreground.
        mCurrentPage = 0;
        mPage = 0;
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onDataSuccess(int requestCode, Object tag, String data) {
        dismissLoadingDialog();
    }

    @Override
    public void onDataFailure(int requestCode, int errorCode, String errorMsg, boolean showToast) {
        dismissLoadingDialog();
        commonFail(errorMsg, showToast);
    }

    @Override
    protected void onDestroy() {
        // release runs before super.onDestroy. Afterwards the lists and maps are null, so any
        // later use of them throws.
        release();
        super.onDestroy();
    }

    private void release() {
        mList.clear();
        mList = null;
        mEntityList.clear();
        mEntityList = null;
        paramsPost.clear();
        paramsPost = null;
        paramsWork.clear();
        paramsWork = null;
    }


    /****************** 初始化tab 以及VIewpager **********************/


    class ContentPagerAdapter extends scBaseFragmentAdapter {

        public ContentPagerAdapter(FragmentActivity activity) {
            super(activity);
        }

        @Override
        public Fragment getItem(int position) {
            // Pages come from tabFragments and the count and titles from tabIndicators. Both lists
            // must hold the same number of entries (two here), or getItem goes out of bounds.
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

    private void initTab() {
        tabIndicators = new ArrayList<>();
        // getPageTitle returns these by index: "" for page 0 and "2" for page 1.
        tabIndicators.add("");
        tabIndicators.add("2");
    }


    private void initContent() {
        tabFragments = new ArrayList<>();
        tabFragments.add(new scMessageCenter_Fragment(this,1));
        tabFragments.add(new scMessageCenter_Fragment(this,2));
        contentAdapter = new ContentPagerAdapter(this);
        vpContent.setAdapter(contentAdapter);
        // The limit equals the page count, so both fragments stay alive and keep their state while
        // the user swipes.
        vpContent.setOffscreenPageLimit(tabFragments.size());
        vpContent.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tabposition=position;
                if(position == 0){
                    // The selected header turns colorDeepSkyBlue and shows its image. The other
                    // header turns gray and hides its image with INVISIBLE, which keeps its space.
                    tabTxt1.setTextColor(getResources().getColor(R.color.colorDeepSkyBlue));
                    tabTxt2.setTextColor(Color.parseColor("#666666"));
                    tabImg1.setVisibility(View.VISIBLE);
                    tabImg2.setVisibility(View.INVISIBLE);
                    // INVISIBLE rather than GONE keeps the toggle's space in the navigation bar
                    // once it has been shown.
                    manager_text.setVisibility(View.INVISIBLE);
                }else{
                    tabTxt2.setTextColor(getResources().getColor(R.color.colorDeepSkyBlue));
                    tabTxt1.setTextColor(Color.parseColor("#666666"));
                    tabImg2.setVisibility(View.VISIBLE);
                    tabImg1.setVisibility(View.INVISIBLE);
                    manager_text.setVisibility(View.VISIBLE);

                    // Every selection of page 1 calls resetView on its fragment, the same call
                    // onKeyDown makes for Back.
                    tabFragments.get(1).resetView();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While fragment 1's bottom bar is visible, the Back key is consumed and only resets that
        // view. Other key codes keep the default handling.
        if(keyCode == KeyEvent.KEYCODE_BACK && tabFragments.get(1).ifbottomlyVsisibility == View.VISIBLE){
            tabFragments.get(1).resetView();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
