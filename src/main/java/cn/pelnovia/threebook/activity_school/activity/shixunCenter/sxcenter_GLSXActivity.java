/*
 * Shows the 管理实训 screen: a TabLayout over a ViewPager, with one tab per category in glsxTypes, two
 * of them hard-coded in getSXType. initData calls getSXType, which fills glsxTypes and then runs
 * initTab to style the tabs and link them to the pager. It then runs initContent to create a title
 * and a sxcenter_GLSX_Fragment for each category and to set ContentPagerAdapter, which serves
 * tabIndicators and tabFragments in the same index order. searchAction passes a keyword to the tab
 * fragments, and the network callbacks only close the dialog or show an error toast.
 */
package cn.pelnovia.threebook.activity_school.activity.shixunCenter;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.Base_element.DemoBean;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_network.adapter.BaseFragmentAdapter;
import cn.pelnovia.threebook.listener.ICallBack;
import cn.pelnovia.threebook.util.SearchView;

import com.android.lib.util.FragmentManagerUtil;
import com.android.lib.widget.NavigationBar;
import com.google.android.material.tabs.TabLayout;

import common.android.https.response.NetworkOkHttpResponse;

import java.util.ArrayList;
import java.util.List;

public class sxcenter_GLSXActivity  extends BaseActivity implements View.OnClickListener, NetworkOkHttpResponse,
        ICallBack {
    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;

    @BindView(R.id.vp_content)
    public ViewPager vpContent;
    @BindView(R.id.tabLayout)
    public TabLayout mTabLayout;
    //搜索框
    @BindView(R.id.search_View)
    SearchView searchView;


    private List<String> tabIndicators;
    public List<Fragment> tabFragments;

    List<TextView> tabtxts = new ArrayList<>();

    //搜索词
    String searchname = "";
    int tabposition = 0;

    List<DemoBean> glsxTypes = new ArrayList<>();




    @Override
    protected int getLayoutId() {
        return R.layout.activity_sxcenter_fzsx;
    }

    @Override
    protected void initView() {
        navigationBar.setTitle("管理实训");
        // 初始化搜索
        searchView.setOnClickSearch(this);
        // The search box is hidden, although its search callback is still registered to this
        // activity.
        searchView.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        getSXType(true);

    }

    /**
     * The categories are fixed here rather than requested; each call appends both entries again,
     * so a second call would double the tabs.
     */
    private void getSXType(boolean ifLoading) {
        //目前的分类分别为：建筑，交通
        glsxTypes.add(new DemoBean("建筑", 1));
        glsxTypes.add(new DemoBean("交通", 3));
        //初始化tab布局
        initTab();
        // initTab runs before initContent sets the adapter. setupWithViewPager(vpContent) keeps
        // listening for adapter changes by default, so the tabs fill in once the adapter is set.
        initContent();

    }


    private void initTab() {
        //为TabLayout设置模式
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        //设置默认文本颜色和被选中的文本颜色
        mTabLayout.setTabTextColors(ContextCompat.getColor(this, R.color.gray)
                , ContextCompat.getColor(this, R.color.cl_blue2));

        //修改默认指示器的颜色
        mTabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(this, R.color.cl_blue2));

        ViewCompat.setElevation(mTabLayout, 3.f);

        //关联ViewPager，标签标题取自PagerAdapter的getPageTitle
        mTabLayout.setupWithViewPager(vpContent);

    }

    private void initContent() {

        tabIndicators = new ArrayList<String>();
        tabFragments = new ArrayList<Fragment>();

        for (int idx = 0; idx < glsxTypes.size(); idx++) {
            DemoBean type = glsxTypes.get(idx);
            tabIndicators.add(type.getS1());
            // idx goes to the fragment so that it can find its category; titles and fragments are
            // added in the same order, so position i pairs title i with fragment i.
            tabFragments.add(new sxcenter_GLSX_Fragment(sxcenter_GLSXActivity.this,idx));
        }


        ContentPagerAdapter contentAdapter = new ContentPagerAdapter(this);
        vpContent.setAdapter(contentAdapter);
        vpContent.setOffscreenPageLimit(glsxTypes.size());
        // Both calls set the same limit (2 for two categories), so every page stays alive and no
        // tab fragment loses its view when swiping.
        vpContent.setOffscreenPageLimit(tabFragments.size());

    }
    @Override
    public void searchAction(String stext) {
        //搜索 searchname 关键词
        searchname = stext;
        //隐藏软键盘
        FragmentManagerUtil.hideSoftInput(this);
        // Each fragment gets the keyword. One whose load-more adapter is still null has not loaded
        // yet, so it only stores the keyword, and the return ends the loop there; a loaded one
        // reloads from page 1 through onRefresh.
        for (int tab = 0; tab < tabFragments.size(); tab++) {
            sxcenter_FZSX_Fragment tkFragment = (sxcenter_FZSX_Fragment) tabFragments.get(tab);
            if (tkFragment.mLearnLoadMoreWrapperAdapter == null) {
                //未请求过
                tkFragment.searchname = stext;
                return;
            } else {
                tkFragment.searchname = stext;
                tkFragment.onRefresh();
            }
        }
    }

    /**
     * 内容适配器
     */
    class ContentPagerAdapter extends BaseFragmentAdapter {

        public ContentPagerAdapter(FragmentActivity context) {
            super(context);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instances prebuilt in initContent, so the pager never creates the
            // fragments itself.
            return tabFragments.get(position);
        }

        @Override
        public int getCount() {
            // Counts the titles, which match tabFragments in size.
            return tabIndicators.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // TabLayout takes each tab's label from here through setupWithViewPager.
            return tabIndicators.get(position);
        }
    }


    @Override
    public void onDataSuccess(int requestCode, Object response, String resulte) {
        // Only closes the loading dialog; the response is not used.
        dismissLoadingDialog();

    }

    @Override
    public void onDataFailure(int requestCode, int state, String error, boolean canRetry) {
        dismissLoadingDialog();
        showToastMessage("服务器异常，请稍后重试");

    }

    @Override
    public void onClick(View v) {

    }


}
