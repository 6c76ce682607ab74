/*
 * Shows 工艺实训 categories as scrollable tabs, each backed by its own sxcenter_GYSX_Fragment.
 * initData requests the category list. On success a 全部 entry is put first, initTab links the
 * TabLayout to the pager, and initContent builds one title and one fragment per entry and then
 * sets the pager adapter. Search text from the SearchView is pushed into every fragment, and
 * fragments whose list adapter already exists are refreshed at once.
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
import cn.pelnovia.threebook.activity_school.bean.SXCenterGYSXTypeBean;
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

public class sxcenter_GYSXActivity extends BaseActivity implements View.OnClickListener, NetworkOkHttpResponse, ICallBack {

    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    @BindView(R.id.search_View)
    SearchView searchView;

    @BindView(R.id.tabLayout)
    public TabLayout mTabLayout;
    @BindView(R.id.vp_content)
    public ViewPager vpContent;
    /**
     * Null until the category request succeeds; index i holds the fragment for fzsxbeans entry i
     * and the title at tabIndicators index i.
     */
    public List<Fragment> tabFragments;
    private List<String> tabIndicators;
    List<TextView> tabtxts = new ArrayList<>();

    /**
     * Last search text; kept even when the tabs are not built yet.
     */
    String searchname = "";
    int tabposition = 0;
    /**
     * Server categories, with the 全部 entry added at index 0.
     */
    List<SXCenterGYSXTypeBean> fzsxbeans;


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
        navigationBar.setTitle("工艺实训");
        // Search submissions arrive in searchAction.
        searchView.setOnClickSearch(this);

    }

    @Override
    protected void initData() {
        // Tabs and fragments exist only after this request succeeds; on failure the screen stays
        // without tabs.
        getSXType(true);
    }

    @Override
    public void onClick(View v) {


    }

    private void getSXType(boolean islooad) {
        if (islooad) {
            showLoadingDialog("");
        }
        NetWorkRequest.getRequestManager().post().url(HttpConfig.sxCenter_GYSX_Type)
                .tag(this)
                .enqueue(HttpConfig.sxCenter_GYSX_TypeCode, this);
    }

    private void initTab() {
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        mTabLayout.setTabTextColors(ContextCompat.getColor(this, R.color.gray), ContextCompat.getColor(this, R.color.cl_blue2));
        mTabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(this, R.color.cl_blue2));
        ViewCompat.setElevation(mTabLayout, 3f);
        // The pager has no adapter yet; TabLayout watches for the adapter set in initContent and
        // then creates one tab per getPageTitle.
        mTabLayout.setupWithViewPager(vpContent);
    }

    private void initContent() {
        tabIndicators = new ArrayList<>();
        tabFragments = new ArrayList<>();
        for (int i = 0; i < fzsxbeans.size(); i++) {
            SXCenterGYSXTypeBean typebean = fzsxbeans.get(i);
            tabIndicators.add(typebean.getName());
            // Each fragment gets this activity and its tab index, so index 0 is the 全部 tab.
            tabFragments.add(new sxcenter_GYSX_Fragment(this, i));
        }
        ContentPagerAdapter pagerAdapter = new ContentPagerAdapter(this);
        vpContent.setAdapter(pagerAdapter);
        vpContent.setOffscreenPageLimit(fzsxbeans.size());
        // fzsxbeans and tabFragments have the same size, so both calls set the same limit, which
        // keeps every tab's fragment alive; for example, 3 server categories give 4 pages and a
        // limit of 4.
        vpContent.setOffscreenPageLimit(tabFragments.size());

    }


    @Override
    public void searchAction(String content) {
        searchname = content;
        FragmentManagerUtil.hideSoftInput(this);
        // Does nothing until initContent has filled tabFragments.
        if (tabFragments == null) {
            return;
        }
        for (Fragment frg : tabFragments) {
            sxcenter_GYSX_Fragment fg = (sxcenter_GYSX_Fragment) frg;
            // A fragment whose adapter is still null only stores the name, and the loop moves on
            // to the next fragment.
            if (fg.mLearnLoadMoreWrapperAdapter == null) {

                fg.searchname = content;
                continue;
            }
            fg.searchname = content;
            // Fragments with a ready adapter reload at once through their own onRefresh.
            fg.onRefresh();
        }

    }

    @Override
    public void onDataSuccess(int requestCode, Object data, String json) {
        // Closes the dialog for every request code before parsing.
        dismissLoadingDialog();
        switch (requestCode) {
            case HttpConfig.sxCenter_GYSX_TypeCode:
                LogUtils.e("获取工艺实训分类结果：" + json);
                try {
                    Type type = new TypeToken<kule_BaseBean<List<SXCenterGYSXTypeBean>>>() {
                    }.getType();
                    kule_BaseBean<List<SXCenterGYSXTypeBean>> bean = new Gson().fromJson(json, type);
                    if (bean != null && bean.getStatus() == 0) {
                        // A null data list becomes an empty ArrayList, so the screen still gets
                        // the single 全部 tab; 3 categories, for example, become 4 tabs.
                        fzsxbeans = bean.getData() != null ? bean.getData() : new ArrayList<SXCenterGYSXTypeBean>();
                        SXCenterGYSXTypeBean typeAll = new SXCenterGYSXTypeBean();
                        typeAll.setName("全部");
                        // Inserted at index 0, so the server's categories start at tab 1 and this
                        // entry carries only a name. This requires the list to be mutable; a missing
                        // list is replaced with an empty one.
                        fzsxbeans.add(0, typeAll);
                        initTab();
                        initContent();

                    } else if (bean == null) {
                        // A null bean shows the generic error toast; a non-zero status goes to
                        // ErrLoginAction with the server message.
                        showToastMessage("服务器异常，请稍后重试");
                    } else {
                        ErrLoginAction(bean.getMsg());
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    showToastMessage("服务器异常，请稍后重试");
                }
                break;
        }

    }


    @Override
    public void onDataFailure(int requestCode, int errCode, String errMessage, boolean isAll) {
        dismissLoadingDialog();
        // Any request failure only clears the dialog and shows a toast; no retry is made.
        showToastMessage("服务器异常，请稍后重试");

    }

    /**
     * Reads tabFragments and tabIndicators on each call, so both lists must be filled before the
     * adapter is set, as initContent does.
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
            // The count comes from the titles list, which initContent fills in step with
            // tabFragments.
            return tabIndicators.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabIndicators.get(position);
        }
    }
}
