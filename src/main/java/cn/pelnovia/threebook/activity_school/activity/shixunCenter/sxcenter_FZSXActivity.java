/*
 * Fetches the simulation training categories from the server and builds one scrollable tab per
 * category, with an all-categories tab placed first. initData calls getSXType to post the request.
 * onDataSuccess parses the reply, prepends the "全部" entry, then calls initTab to link the
 * TabLayout to the ViewPager and initContent to create one sxcenter_FZSX_Fragment page per entry.
 * Text from the SearchView arrives in searchAction, which copies it into every page and refreshes
 * the pages that already have a list adapter. tabIndicators, tabFragments and fzsxbeans share
 * indices: entry i gives tab title i and page i.
 */
package cn.pelnovia.threebook.activity_school.activity.shixunCenter;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.Base_element.kule_BaseBean;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_network.adapter.BaseFragmentAdapter;
import cn.pelnovia.threebook.activity_school.bean.SXCenterFZSXTypeBean;
import cn.pelnovia.threebook.listener.ICallBack;
import cn.pelnovia.threebook.util.LogUtils;
import cn.pelnovia.threebook.util.SearchView;

import com.android.lib.util.FragmentManagerUtil;
import com.android.lib.widget.NavigationBar;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import common.android.https.config.HttpConfig;
import common.android.https.network.NetWorkRequest;
import common.android.https.response.NetworkOkHttpResponse;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class sxcenter_FZSXActivity extends BaseActivity implements View.OnClickListener, NetworkOkHttpResponse, ICallBack {

    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    @BindView(R.id.search_View)
    SearchView searchView;
    @BindView(R.id.tabLayout)
    public TabLayout mTabLayout;
    @BindView(R.id.vp_content)
    public ViewPager vpContent;

    /**
     * Parallel lists filled together in initContent. They stay null until the category request
     * succeeds, which searchAction checks before using them.
     */
    private List<String> tabIndicators;
    public List<Fragment> tabFragments;
    List<TextView> tabtxts = new ArrayList<>();

    /**
     * Server categories with the inserted all-categories entry at index 0.
     */
    List<SXCenterFZSXTypeBean> fzsxbeans;

    /**
     * Last search text, stored even when no pages exist yet.
     */
    String searchname="";
    int tabposition=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Drops the saved fragment state, so no tab fragment comes back through the no-argument
        // constructor without mAct and tabpostion; initContent builds them again.
        if (savedInstanceState != null) {
            savedInstanceState.putParcelable("android:support:fragments", null);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sxcenter_fzsx;
    }

    @Override
    protected void initView() {
        navigationBar.setTitle("仿真实训");
        searchView.setOnClickSearch(this);
    }

    @Override
    protected void initData() {
        // Starts the category load with the loading dialog visible.
        getSXType(true);
    }


    @Override
    public void onClick(View view) {

    }

    /**
     * When show is true, the loading dialog is shown before posting. The reply comes back to
     * onDataSuccess or onDataFailure under sxCenter_TypeCode, and the request is tagged with this
     * activity.
     */
    private void getSXType(boolean show) {
        if (show) {
            showLoadingDialog("");
        }
        NetWorkRequest.getRequestManager()
                .post().url(HttpConfig.sxCenter_Type).tag(this).enqueue(HttpConfig.sxCenter_TypeCode, this);
    }

    /**
     * setupWithViewPager builds the tabs from the pager adapter's page titles. Those appear once
     * initContent sets the adapter right after this call.
     */
    private void initTab() {
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        mTabLayout.setTabTextColors(ContextCompat.getColor(this, R.color.gray), ContextCompat.getColor(this, R.color.cl_blue2));
        mTabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(this, R.color.cl_blue2));
        ViewCompat.setElevation(mTabLayout, 3);
        mTabLayout.setupWithViewPager(vpContent);
    }

    /**
     * Page i receives index i, so page 0 is the all-categories page. With 4 server categories the
     * pager gets 5 pages and an offscreen limit of 5, so every page stays alive while switching
     * tabs.
     */
    private void initContent() {
        tabIndicators = new ArrayList<>();
        tabFragments = new ArrayList<>();
        sxcenter_FZSX_Fragment fragment;
        SXCenterFZSXTypeBean fzsxbean;
        for (int i = 0; i < fzsxbeans.size(); i++) {
            fzsxbean = fzsxbeans.get(i);
            tabIndicators.add(fzsxbean.getName());
            fragment = new sxcenter_FZSX_Fragment(this,i);
            tabFragments.add(fragment);
        }

        ContentPagerAdapter contentAdapter = new ContentPagerAdapter(this);
        vpContent.setAdapter(contentAdapter);
        vpContent.setOffscreenPageLimit(fzsxbeans.size());
        vpContent.setOffscreenPageLimit(tabFragments.size());
    }

    /**
     * Reads the activity's lists directly. The page count comes from tabIndicators, which always
     * has the same size as tabFragments.
     */
    class ContentPagerAdapter extends BaseFragmentAdapter {

        public ContentPagerAdapter(FragmentActivity context) {
            super(context);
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
    public void searchAction(String txt) {
        this.searchname=txt;
        FragmentManagerUtil.hideSoftInput(this);
        if (tabFragments == null) {
            return;
        }
        for(Fragment f : tabFragments) {
            // The cast holds because initContent only puts sxcenter_FZSX_Fragment pages into the
            // list.
            sxcenter_FZSX_Fragment myFragment = (sxcenter_FZSX_Fragment)f;
            myFragment.searchname = txt;
            if(myFragment.mLearnLoadMoreWrapperAdapter !=null){
                myFragment.onRefresh();
            }
        }
    }


    @Override
    public void onDataSuccess(int tag, Object o, String result) {
        dismissLoadingDialog();
        if (tag == HttpConfig.sxCenter_TypeCode) {
            LogUtils.e("获取仿真实训分类结果："+result);
            try {
                Type listType = (new TypeToken<kule_BaseBean<List<SXCenterFZSXTypeBean>>>() {
                }).getType();
                kule_BaseBean<List<SXCenterFZSXTypeBean>> mInfo =
                        new Gson().fromJson(result, listType);
                if (null != mInfo && mInfo.getStatus() == 0) {
                    // A missing data list is replaced with an empty one, which still yields a
                    // single all-categories tab.
                    fzsxbeans = mInfo.getData() != null ? mInfo.getData() : new ArrayList<SXCenterFZSXTypeBean>();
                    SXCenterFZSXTypeBean xlbean = new SXCenterFZSXTypeBean();
                    xlbean.setName("全部");
                    // A "全部" entry is inserted first so tab 0 is the all-categories tab. This
                    // needs the list to be mutable; a missing list is replaced with an empty one.
                    fzsxbeans.add(0,xlbean);
                    initTab();
                    initContent();

                } else if (null != mInfo) {
                    ErrLoginAction(mInfo.getMsg());
                } else {
                    showToastMessage("服务器异常，请稍后重试");
                }
            } catch (JsonSyntaxException e) {
                // Malformed JSON builds no tabs or pages, and a message is shown.
                e.printStackTrace();
                showToastMessage("服务器异常，请稍后重试");
            }


        }
    }

    @Override
    public void onDataFailure(int tag, int code, String msg, boolean network) {
        dismissLoadingDialog();
        showToastMessage("服务器异常，请稍后重试");
    }
}
